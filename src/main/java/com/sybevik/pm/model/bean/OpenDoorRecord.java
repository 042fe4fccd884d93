/*
 * Holds one door-opening log entry: the room, the passage, the card number, the time and a note.
 */
package com.sybevik.pm.model.bean;

/**
 * 开门记录（listPassLog）。
 */
public class OpenDoorRecord {

    private String roomName;
    private String passageName;
    /**
     * The card number, as text.
     */
    private String cardCode;
    /**
     * The time is kept as text, as received, and is not parsed into a date.
     */
    private String addDateTime;
    private String note;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPassageName() {
        return passageName;
    }

    public void setPassageName(String passageName) {
        this.passageName = passageName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getAddDateTime() {
        return addDateTime;
    }

    public void setAddDateTime(String addDateTime) {
        this.addDateTime = addDateTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
