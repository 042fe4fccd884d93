/*
 * Describes one patrol point with its name, location and a flag, plus the ordered check items to
 * go through there. The nested CheckListBean implements Comparable by sequence, so the list can be
 * sorted with Collections.sort or List.sort into the order the items should be checked.
 */
package com.sybevik.pm.model.bean;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 巡检点和它的检查项（listpatrolClassAndCheck）。
 */
public class PatrolClassAndCheck {

    private int id;
    private String name;
    /**
     * The location, as text.
     */
    private String location;
    /**
     * 1 表示该点位需要逐项检查
     */
    private int checkFlag;
    /**
     * May be null or empty; nothing here sorts it, so the order is whatever the list had when it
     * was set.
     */
    private List<CheckListBean> checkList;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public List<CheckListBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<CheckListBean> checkList) {
        this.checkList = checkList;
    }

    /**
     * 一个检查项，按 sequence 从小到大排序。
     */
    public static class CheckListBean implements Comparable<CheckListBean> {

        private int id;
        private String title;
        /**
         * The sort key, with smaller values coming first.
         */
        private int sequence;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        @Override
        public int compareTo(@NonNull CheckListBean o) {
            // Returns a negative number when this item comes earlier: sequences 3 and 5 give -2,
            // so 3 sorts first, and equal sequences give 0.
            return this.sequence - o.getSequence();
        }
    }
}
