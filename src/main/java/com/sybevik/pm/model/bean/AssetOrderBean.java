/*
 * Pairs an order id with a list of ScAssetOrder items. The setters keep exactly the references
 * passed in, with no validation or copying.
 */
package com.sybevik.pm.model.bean;

import java.util.List;

public class AssetOrderBean {

    private List<ScAssetOrder> assetOrderItem;

    private String orderId;

    public List<ScAssetOrder> getAssetOrderItem() {
        return assetOrderItem;
    }

    public void setAssetOrderItem(List<ScAssetOrder> assetOrderItem) {
        this.assetOrderItem = assetOrderItem;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
