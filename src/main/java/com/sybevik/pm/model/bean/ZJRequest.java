/*
 * Plain request bean with four fields, matching getters and setters, and no logic.
 */
package com.sybevik.pm.model.bean;

/**
 * 服务号消息回执的请求体，字段名就是 JSON 里的名字（与 ZJResponse 一样首字母大写）。
 */
public class ZJRequest<T> {

    /**
     * 消息 id
     */
    private int ID;
    private String OFUserName;
    /**
     * Boxed Integer, so it can be left null; the primitive ID beside it defaults to 0 instead.
     */
    private Integer Company_ID;
    /**
     * 发送方用户名
     */
    private String Keywords;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getOFUserName() {
        return OFUserName;
    }

    public void setOFUserName(String OFUserName) {
        this.OFUserName = OFUserName;
    }

    public Integer getCompany_ID() {
        return Company_ID;
    }

    /**
     * The assignment works without "this" only because the parameter name differs in case from the
     * field. Renaming the parameter to Company_ID would make this line assign the parameter to
     * itself.
     */
    public void setCompany_ID(Integer company_ID) {
        Company_ID = company_ID;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }
}
