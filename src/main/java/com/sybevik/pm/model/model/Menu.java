/*
 * Describes one home-screen entry. The two-argument constructor leaves rightOperation at 0 and
 * discrip at null, while the three-argument constructor sets the right-button code directly.
 */
package com.sybevik.pm.model.model;

/**
 * 首页的一个功能入口。code 对应 HotCellMannager 里的页面，
 * rightOperation 为右侧按钮：0 无，1 扫一扫，2 新增。
 */
public class Menu {

    private String code;
    private String title;
    /**
     * discrip is set by neither constructor, only through setDiscrip.
     */
    private String discrip;
    private int rightOperation;

    public Menu(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public Menu(String code, String title, int rightOperation) {
        this.code = code;
        this.title = title;
        // No range check: values other than 0, 1 or 2 are stored as given.
        this.rightOperation = rightOperation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscrip() {
        return discrip;
    }

    public void setDiscrip(String discrip) {
        this.discrip = discrip;
    }

    public int getRightOperation() {
        return rightOperation;
    }

    public void setRightOperation(int rightOperation) {
        this.rightOperation = rightOperation;
    }
}
