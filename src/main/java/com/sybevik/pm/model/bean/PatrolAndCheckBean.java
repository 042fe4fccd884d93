/*
 * Holds one patrol task item: a code, its task item, task and patrol item ids, a name, a guide
 * text and a list of check entries, matching the sample record in the class comment. Each check
 * entry, PatrolCheckBean, carries its own id and name, an asset check id, an optional asset id and
 * name, and a sequence number. Entries compare by sequence, so sorting the list with
 * Collections.sort orders them by that number.
 */
package com.sybevik.pm.model.bean;

import android.support.annotation.NonNull;

import java.util.List;

public class PatrolAndCheckBean {


    /**
     * code : XJ-201751114-094628
     * taskItemId : 969
     * taskId : 1501
     * patrolItemId : 3
     * name : 人员考核
     * guide :
     * patrolCheck : [{"patrolItemCheckId":150,"patrolItemCheckName":"巡查踩位","assetCheckId":345,"assetId":null,"assetName":null,"sequence":1},{"patrolItemCheckId":151,"patrolItemCheckName":"体能及应急状况","assetCheckId":346,"assetId":null,"assetName":null,"sequence":1},{"patrolItemCheckId":152,"patrolItemCheckName":"安全管理保护用品","assetCheckId":347,"assetId":null,"assetName":null,"sequence":1},{"patrolItemCheckId":153,"patrolItemCheckName":"人机管理情况","assetCheckId":348,"assetId":null,"assetName":null,"sequence":1},{"patrolItemCheckId":154,"patrolItemCheckName":"法律意识情况","assetCheckId":349,"assetId":108,"assetName":"巡更定位打卡","sequence":2},{"patrolItemCheckId":155,"patrolItemCheckName":"工具设备自查情况","assetCheckId":350,"assetId":108,"assetName":"巡更定位打卡","sequence":2},{"patrolItemCheckId":156,"patrolItemCheckName":"人机管理情况","assetCheckId":351,"assetId":126,"assetName":"视频监控","sequence":3},{"patrolItemCheckId":157,"patrolItemCheckName":"工具设备自查情况","assetCheckId":352,"assetId":126,"assetName":"视频监控","sequence":3}]
     */

    private String code;
    private int taskItemId;
    private int taskId;
    private int patrolItemId;
    private String name;
    private String guide;
    /**
     * The list stays null until setPatrolCheck is called. The sample has eight entries with
     * sequences 1, 1, 1, 1, 2, 2, 3, 3, so several checks can share one sequence value.
     */
    private List<PatrolCheckBean> patrolCheck;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(int taskItemId) {
        this.taskItemId = taskItemId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getPatrolItemId() {
        return patrolItemId;
    }

    public void setPatrolItemId(int patrolItemId) {
        this.patrolItemId = patrolItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public List<PatrolCheckBean> getPatrolCheck() {
        return patrolCheck;
    }

    public void setPatrolCheck(List<PatrolCheckBean> patrolCheck) {
        this.patrolCheck = patrolCheck;
    }

    /**
     * Static, so entries can be created without an enclosing PatrolAndCheckBean.
     */
    public static class PatrolCheckBean implements Comparable<PatrolCheckBean> {
        /**
         * patrolItemCheckId : 150
         * patrolItemCheckName : 巡查踩位
         * assetCheckId : 345
         * assetId : null
         * assetName : null
         * sequence : 1
         */

        private int patrolItemCheckId;
        private String patrolItemCheckName;
        private int assetCheckId;
        /**
         * assetId and assetName are typed Object. The sample holds null in some entries and a
         * value in others (108 with a name), so callers must test for null and check the type
         * before casting.
         */
        private Object assetId;
        private Object assetName;
        private int sequence;

        public int getPatrolItemCheckId() {
            return patrolItemCheckId;
        }

        public void setPatrolItemCheckId(int patrolItemCheckId) {
            this.patrolItemCheckId = patrolItemCheckId;
        }

        public String getPatrolItemCheckName() {
            return patrolItemCheckName;
        }

        public void setPatrolItemCheckName(String patrolItemCheckName) {
            this.patrolItemCheckName = patrolItemCheckName;
        }

        public int getAssetCheckId() {
            return assetCheckId;
        }

        public void setAssetCheckId(int assetCheckId) {
            this.assetCheckId = assetCheckId;
        }

        public Object getAssetId() {
            return assetId;
        }

        public void setAssetId(Object assetId) {
            this.assetId = assetId;
        }

        public Object getAssetName() {
            return assetName;
        }

        public void setAssetName(Object assetName) {
            this.assetName = assetName;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        @Override
        public int compareTo(@NonNull PatrolCheckBean o) {
            return this.sequence-o.getSequence();
        }
    }
}
