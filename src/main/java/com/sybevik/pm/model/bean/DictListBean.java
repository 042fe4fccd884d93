/*
 * Holds a single dictionary entry's display text.
 */
package com.sybevik.pm.model.bean;

/**
 * 仪表类型字典项（getDictList）。
 */
public class DictListBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
