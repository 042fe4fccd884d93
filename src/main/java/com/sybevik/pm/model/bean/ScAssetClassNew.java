/*
 * Models a response envelope with a numeric code, a message, a show flag and a data list, as in
 * the sample in the class comment. Each DataBean entry describes one node with an id, a name, a
 * parentID, a path string and several bookkeeping fields, and it holds a typed childList of
 * ChildListBean entries. ChildListBean repeats DataBean's fields but types its own childList as
 * Object, so the typed tree stops at two levels. Fields that were null in the sample are typed
 * Object, so their real type depends on what was stored.
 */
package com.sybevik.pm.model.bean;

import java.util.List;

public class ScAssetClassNew {

    /**
     * code : 1000
     * message : 操作成功
     * isShow : false
     * data : [{"id":19,"name":"摄像头(固定)","parentID":10,"path":"0/2/10/","pathName":null,
     * "apiID":"Camera","note":"","sequence":null,"childsLength":null,"depth":null,"company_ID":null,
     * "status":null,"addDateTime":null,"operationTime":null,"operationName":null,"isBatCheck":0,
     * "children":null,"childList":[]}]
     */

    private int code;
    private String message;
    private boolean isShow;
    /**
     * data is null until set. In the sample it holds one entry whose childList is an empty list
     * rather than null, so callers must treat an empty childList and a missing one as separate
     * cases.
     */
    private List<DataBean> data;

    /**
     * Returns the envelope code as stored; nothing in this class compares it to any value, so
     * callers decide which codes count as success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so nodes need no enclosing ScAssetClassNew instance; each one is an element of the
     * data list.
     */
    public static class DataBean {
        /**
         * id : 19
         * name : 摄像头(固定)
         * parentID : 10
         * path : 0/2/10/
         * pathName : null
         * apiID : Camera
         * note :
         * sequence : null
         * childsLength : null
         * depth : null
         * company_ID : null
         * status : null
         * addDateTime : null
         * operationTime : null
         * operationName : null
         * isBatCheck : 0
         * children : null
         * childList : []
         */

        private int id;
        private String name;
        /**
         * parentID is an int, so an absent value reads as 0. In the sample, parentID 10 is also
         * the last segment of the path 0/2/10/.
         */
        private int parentID;
        /**
         * The path is kept as the raw string; nothing here splits or checks it.
         */
        private String path;
        /**
         * pathName and the other Object-typed fields below were null in the sample. Any value
         * later stored there keeps whatever type it was given, so callers must null-check and
         * type-check before casting.
         */
        private Object pathName;
        private String apiID;
        private String note;
        private Object sequence;
        private Object childsLength;
        private Object depth;
        private Object company_ID;
        private Object status;
        private Object addDateTime;
        private Object operationTime;
        private Object operationName;
        /**
         * isBatCheck is a plain int, 0 in the sample; nothing in this class limits it to 0 or 1.
         */
        private int isBatCheck;
        /**
         * children is an untyped Object kept beside the typed childList; the two are separate
         * fields and nothing keeps them in step.
         */
        private Object children;
        /**
         * childList is the typed child collection; it may be null or, as in the sample, empty.
         */
        private List<ChildListBean> childList;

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

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Object getPathName() {
            return pathName;
        }

        public void setPathName(Object pathName) {
            this.pathName = pathName;
        }

        public String getApiID() {
            return apiID;
        }

        public void setApiID(String apiID) {
            this.apiID = apiID;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Returns an Object rather than a number, so a caller sorting nodes by sequence must
         * handle null (as in the sample) and then cast.
         */
        public Object getSequence() {
            return sequence;
        }

        public void setSequence(Object sequence) {
            this.sequence = sequence;
        }

        public Object getChildsLength() {
            return childsLength;
        }

        public void setChildsLength(Object childsLength) {
            this.childsLength = childsLength;
        }

        public Object getDepth() {
            return depth;
        }

        public void setDepth(Object depth) {
            this.depth = depth;
        }

        /**
         * company_ID keeps its underscore, which matches the sample key exactly.
         */
        public Object getCompany_ID() {
            return company_ID;
        }

        public void setCompany_ID(Object company_ID) {
            this.company_ID = company_ID;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(Object addDateTime) {
            this.addDateTime = addDateTime;
        }

        public Object getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(Object operationTime) {
            this.operationTime = operationTime;
        }

        public Object getOperationName() {
            return operationName;
        }

        public void setOperationName(Object operationName) {
            this.operationName = operationName;
        }

        public int getIsBatCheck() {
            return isBatCheck;
        }

        public void setIsBatCheck(int isBatCheck) {
            this.isBatCheck = isBatCheck;
        }

        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        /**
         * Returns the stored list itself rather than a copy, so any change a caller makes to it is
         * seen by this node.
         */
        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * Repeats DataBean's fields one to one. Its sample shows 0 for company_ID and status where
         * DataBean's sample shows null, and both fields are Object in both classes, so either form
         * can be stored.
         */
        public static class ChildListBean {
            /**
             * id : 0
             * name : null
             * parentID : 0
             * path : null
             * pathName : null
             * apiID : null
             * note : null
             * sequence : null
             * childsLength : null
             * depth : null
             * company_ID : 0
             * status : 0
             * addDateTime : null
             * operationTime : null
             * operationName : null
             * isBatCheck : 0
             * children : null
             * childList : null
             */

            private int id;
            private String name;
            /**
             * Here too parentID is an int, so an absent value and a real 0 read the same.
             */
            private int parentID;
            private String path;
            private Object pathName;
            private String apiID;
            private String note;
            private Object sequence;
            private Object childsLength;
            private Object depth;
            private Object company_ID;
            private Object status;
            private Object addDateTime;
            private Object operationTime;
            private Object operationName;
            private int isBatCheck;
            private Object children;
            /**
             * childList is Object at this level, so this class does not turn grandchildren into
             * ChildListBean entries.
             */
            private Object childList;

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

            public int getParentID() {
                return parentID;
            }

            public void setParentID(int parentID) {
                this.parentID = parentID;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public Object getPathName() {
                return pathName;
            }

            public void setPathName(Object pathName) {
                this.pathName = pathName;
            }

            public String getApiID() {
                return apiID;
            }

            public void setApiID(String apiID) {
                this.apiID = apiID;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public Object getSequence() {
                return sequence;
            }

            public void setSequence(Object sequence) {
                this.sequence = sequence;
            }

            public Object getChildsLength() {
                return childsLength;
            }

            public void setChildsLength(Object childsLength) {
                this.childsLength = childsLength;
            }

            public Object getDepth() {
                return depth;
            }

            public void setDepth(Object depth) {
                this.depth = depth;
            }

            public Object getCompany_ID() {
                return company_ID;
            }

            public void setCompany_ID(Object company_ID) {
                this.company_ID = company_ID;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getAddDateTime() {
                return addDateTime;
            }

            public void setAddDateTime(Object addDateTime) {
                this.addDateTime = addDateTime;
            }

            public Object getOperationTime() {
                return operationTime;
            }

            public void setOperationTime(Object operationTime) {
                this.operationTime = operationTime;
            }

            public Object getOperationName() {
                return operationName;
            }

            public void setOperationName(Object operationName) {
                this.operationName = operationName;
            }

            public int getIsBatCheck() {
                return isBatCheck;
            }

            public void setIsBatCheck(int isBatCheck) {
                this.isBatCheck = isBatCheck;
            }

            public Object getChildren() {
                return children;
            }

            public void setChildren(Object children) {
                this.children = children;
            }

            /**
             * Hands back whatever object was stored, so a caller that needs a third level of nodes
             * must inspect its type itself.
             */
            public Object getChildList() {
                return childList;
            }

            public void setChildList(Object childList) {
                this.childList = childList;
            }
        }
    }
}
