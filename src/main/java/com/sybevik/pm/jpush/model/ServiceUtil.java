/*
 * Holds the fields of a service-account message that NotificationClickEventReceiver maps from the
 * message content string; of these, only ID is read there, and it is passed on as the key of the
 * receipt sent back for that message.
 */
package com.sybevik.pm.jpush.model;

public class ServiceUtil {

    private String FlowName;
    private String SenderTime;
    private String SenderName;
    private String ItemID;
    /**
     * Kept as a string; the receipt thread parses it with Integer.parseInt, so a null or
     * non-numeric value means no receipt is sent.
     */
    private String ID;
    private String Title;
    private String Cover;
    private String Content;
    private String SendDate;

    public String getFlowName() {
        return FlowName;
    }

    public void setFlowName(String FlowName) {
        this.FlowName = FlowName;
    }

    public String getSenderTime() {
        return SenderTime;
    }

    public void setSenderTime(String SenderTime) {
        this.SenderTime = SenderTime;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String SenderName) {
        this.SenderName = SenderName;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String SendDate) {
        this.SendDate = SendDate;
    }
}
