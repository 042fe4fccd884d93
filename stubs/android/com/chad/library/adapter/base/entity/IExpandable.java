// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from this project's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * 可展开的数据项：展开时 getSubItems() 插到它后面，收起时移除。
 * getLevel() 是层级，0 为最顶层，用来找父项。
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
