/*
 * Bundles a room with its owner's name, ID number and mobile, plus the door cards already issued
 * for it. Both the outer class and the nested CardList implement Serializable, so serializing the
 * room also writes every card in codeInfo. Both pin serialVersionUID, so a change to fields alone
 * does not stop the same app reading an instance back.
 */
package com.sybevik.pm.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间的门卡信息（getRoomCardInfo）。整个对象以 Serializable 放进 Intent 传给领卡页面。
 */
public class GetRoomCardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 房间 id
     */
    private Integer id;
    /**
     * 房间名称
     */
    private String name;
    private String ownerName;
    /**
     * Its accessors are getIDNumber and setIDNumber, matching the field name letter for letter.
     */
    private String IDNumber;
    private String ownerMobile;
    /**
     * 房间已领的门卡
     */
    private List<CardList> codeInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public List<CardList> getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(List<CardList> codeInfo) {
        this.codeInfo = codeInfo;
    }

    /**
     * 一张门卡：卡号和状态，状态 "1" 为已激活。
     */
    public static class CardList implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The card number, kept as text.
         */
        private String code;
        /**
         * Kept as a String, so a check for a given status needs string equality, not ==.
         */
        private String status;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
