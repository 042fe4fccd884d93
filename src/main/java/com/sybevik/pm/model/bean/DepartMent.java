/*
 * Models one department node for an expandable, multi-type list built on the adapter library's
 * entity types. setListExpanValue walks the server's tree once, stamping each node with its depth
 * and attaching its children as expandable sub-items. The depth also serves as the item type, so
 * each nesting level can use its own layout.
 */
package com.sybevik.pm.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 部门（departmentList）。服务器返回一棵树，子部门在 childList 里。
 * 经 setListExpanValue 处理后，每个部门的子部门成为可展开的子项，层级 level 从 0 开始，
 * 也就是列表里的布局类型。
 */
public class DepartMent extends AbstractExpandableItem<DepartMent> implements MultiItemEntity {

    private int id;
    private String name;
    private List<DepartMent> childList;
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DepartMent> getChildList() {
        return childList;
    }

    public void setChildList(List<DepartMent> childList) {
        this.childList = childList;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getLevel, so for example depth 0 and depth 1 nodes get
        // different view types.
        return level;
    }

    /**
     * 把服务器返回的部门树整理成可展开的列表：给每一层设置层级，把 childList 设为子项。
     * 返回的是顶层部门，子部门在展开时才插入列表。
     */
    public static List<DepartMent> setListExpanValue(List<DepartMent> list) {
        // Mutates the given nodes in place and returns the same list; a null list comes back as
        // null.
        setLevel(list, 0);
        return list;
    }

    private static void setLevel(List<DepartMent> list, int level) {
        if (list == null) {
            return;
        }
        for (DepartMent departMent : list) {
            departMent.setLevel(level);
            // Every node starts collapsed, whatever expanded state it had before.
            departMent.setExpanded(false);
            List<DepartMent> children = departMent.getChildList();
            if (children != null && children.size() > 0) {
                // Recursion stamps deeper levels first: the root gets 0, its child 1, and a
                // grandchild 2.
                setLevel(children, level + 1);
                departMent.setSubItems(children);
            } else {
                // A node whose child list is null or empty gets no sub-items, so it has nothing to
                // expand.
                departMent.setSubItems(null);
            }
        }
    }
}
