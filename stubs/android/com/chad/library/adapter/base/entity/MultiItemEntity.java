// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from this project's callers.
package com.chad.library.adapter.base.entity;

/**
 * 多布局的数据项：getItemType() 是 BaseMultiItemQuickAdapter.addItemType 登记的类型。
 */
public interface MultiItemEntity {
    int getItemType();
}
