/*
 * Read-only bean: four private fields with getters but no setters or constructor, so ordinary Java
 * calls cannot set them. They stay at their defaults unless filled reflectively.
 */
package com.sybevik.pm.model.db;

/**
 * 聊天界面底部的服务菜单项（一级或二级）。url 是点击后打开的网页；login 为 true 时
 * 打开前要拼上登录参数。
 */
public class ServiceMenu {

    private int ID;

    private String name;

    private String url;

    private boolean login;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean getLogin() {
        return login;
    }
}
