/*
 * Holds one node of an asset category tree and prepares the tree for an expandable list.
 * setListExpanValue walks the tree from depth 0 down, stamping each node's level, collapsing it
 * and turning a non-empty childList into the adapter's sub-items. Both getLevel and getItemType
 * return that level, so depth also picks the row type. Call setListExpanValue before handing the
 * list to an adapter, because level and sub-items are only set there.
 */
package com.sybevik.pm.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资产品目（listScAssetClassTree）。服务器返回一棵树，子品目在 childList 里。
 * 经 setListExpanValue 处理后，每个品目的子品目成为可展开的子项，层级 level 从 0 开始，
 * 也就是列表里的布局类型。
 */
public class ScAssetClass extends AbstractExpandableItem<ScAssetClass> implements MultiItemEntity {

    private Integer id;
    private String name;
    /**
     * 是否批量盘点
     */
    private boolean isBatCheck;
    private List<ScAssetClass> childList;
    private int level;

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

    public boolean isIsBatCheck() {
        return isBatCheck;
    }

    public void setIsBatCheck(boolean isBatCheck) {
        this.isBatCheck = isBatCheck;
    }

    public List<ScAssetClass> getChildList() {
        return childList;
    }

    public void setChildList(List<ScAssetClass> childList) {
        this.childList = childList;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 不在最顶层的品目是子品目。
     */
    public boolean isChild() {
        return level > 0;
    }

    @Override
    public int getItemType() {
        // Depth doubles as the view type: a root is type 0, its child 1 and a grandchild 2, so the
        // adapter needs a layout for each depth.
        return level;
    }

    /**
     * 把服务器返回的品目树整理成可展开的列表：给每一层设置层级，把 childList 设为子项。
     * 返回的是顶层品目，子品目在展开时才插入列表。
     */
    public static List<ScAssetClass> setListExpanValue(List<ScAssetClass> list) {
        setLevel(list, 0);
        // Returns the same list instance it was given, now changed in place.
        return list;
    }

    private static void setLevel(List<ScAssetClass> list, int level) {
        if (list == null) {
            return;
        }
        for (ScAssetClass scAssetClass : list) {
            scAssetClass.setLevel(level);
            scAssetClass.setExpanded(false);
            List<ScAssetClass> children = scAssetClass.getChildList();
            // Children get their levels before they become sub-items; a null or empty childList
            // leaves the node with null sub-items.
            if (children != null && children.size() > 0) {
                setLevel(children, level + 1);
                scAssetClass.setSubItems(children);
            } else {
                scAssetClass.setSubItems(null);
            }
        }
    }
}
