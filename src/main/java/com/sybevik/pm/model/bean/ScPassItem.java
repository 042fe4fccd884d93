/*
 * Holds one released item's name and quantity, both as Strings, so a caller that needs a number
 * must parse quantity itself.
 */
package com.sybevik.pm.model.bean;

/**
 * 放行物品（getScPassItemById）。
 */
public class ScPassItem {

    private String name;
    private String quantity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
