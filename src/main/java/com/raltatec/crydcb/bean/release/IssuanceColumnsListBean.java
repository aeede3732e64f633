/*
 * Holds a crontabId, a crontabTime string and a list of ColumnListBean entries, each entry a plain
 * record with getters and setters and no validation. Data enters only through setters and leaves
 * only through getters. The one piece of behaviour is ColumnListBean.toString, which prints two
 * identifying fields. Neither class implements Serializable.
 */
package com.raltatec.crydcb.bean.release;

import java.util.List;

/**
 * Both crontab fields are opaque Strings. Nothing here parses crontabTime, so its format is
 * whatever the setter received.
 */
public class IssuanceColumnsListBean {

    private String crontabId;
    private String crontabTime;
    /**
     * Stays null until setColumnList is called. The getter hands back the same list instance, so
     * edits made through it change this bean.
     */
    private List<ColumnListBean> columnList;

    public String getCrontabId() {
        return crontabId;
    }

    public void setCrontabId(String crontabId) {
        this.crontabId = crontabId;
    }

    public String getCrontabTime() {
        return crontabTime;
    }

    public void setCrontabTime(String crontabTime) {
        this.crontabTime = crontabTime;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        this.columnList = columnList;
    }

    /**
     * Static nested class, so each entry can be built on its own without an enclosing
     * IssuanceColumnsListBean instance.
     */
    public static class ColumnListBean {

        private String F_Id;
        private String F_ParentId;
        /**
         * F_Layers and F_SortCode are primitive ints. When never set they read as 0 rather than
         * null, and any value, negatives included, is accepted.
         */
        private int F_Layers;
        private String F_FullName;
        private String F_EnCode;
        private String F_ContentModel;
        private String F_WorkflowId;
        private int F_SortCode;
        private String F_CreatorUserId;
        private String F_CreatorTime;
        private String F_LastModifyUserId;
        private String F_LastModifyTime;
        /**
         * A primitive boolean defaults to false, so an entry that never had this set cannot be
         * told apart from one explicitly set to false. Its getter uses the is prefix rather than
         * get.
         */
        private boolean F_IsHomePage;
        private String nid;
        /**
         * The Object type accepts any value or null, so callers must check the runtime type before
         * using it.
         */
        private Object nocheck;

        public String getF_Id() {
            return F_Id;
        }

        public void setF_Id(String F_Id) {
            this.F_Id = F_Id;
        }

        public String getF_ParentId() {
            return F_ParentId;
        }

        public void setF_ParentId(String F_ParentId) {
            this.F_ParentId = F_ParentId;
        }

        public int getF_Layers() {
            return F_Layers;
        }

        public void setF_Layers(int F_Layers) {
            this.F_Layers = F_Layers;
        }

        public String getF_FullName() {
            return F_FullName;
        }

        public void setF_FullName(String F_FullName) {
            this.F_FullName = F_FullName;
        }

        public String getF_EnCode() {
            return F_EnCode;
        }

        public void setF_EnCode(String F_EnCode) {
            this.F_EnCode = F_EnCode;
        }

        public String getF_ContentModel() {
            return F_ContentModel;
        }

        public void setF_ContentModel(String F_ContentModel) {
            this.F_ContentModel = F_ContentModel;
        }

        public String getF_WorkflowId() {
            return F_WorkflowId;
        }

        public void setF_WorkflowId(String F_WorkflowId) {
            this.F_WorkflowId = F_WorkflowId;
        }

        public int getF_SortCode() {
            return F_SortCode;
        }

        public void setF_SortCode(int F_SortCode) {
            this.F_SortCode = F_SortCode;
        }

        public String getF_CreatorUserId() {
            return F_CreatorUserId;
        }

        public void setF_CreatorUserId(String F_CreatorUserId) {
            this.F_CreatorUserId = F_CreatorUserId;
        }

        public String getF_CreatorTime() {
            return F_CreatorTime;
        }

        public void setF_CreatorTime(String F_CreatorTime) {
            this.F_CreatorTime = F_CreatorTime;
        }

        public String getF_LastModifyUserId() {
            return F_LastModifyUserId;
        }

        public void setF_LastModifyUserId(String F_LastModifyUserId) {
            this.F_LastModifyUserId = F_LastModifyUserId;
        }

        public String getF_LastModifyTime() {
            return F_LastModifyTime;
        }

        public void setF_LastModifyTime(String F_LastModifyTime) {
            this.F_LastModifyTime = F_LastModifyTime;
        }

        public boolean isF_IsHomePage() {
            return F_IsHomePage;
        }

        public void setF_IsHomePage(boolean F_IsHomePage) {
            this.F_IsHomePage = F_IsHomePage;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public Object getNocheck() {
            return nocheck;
        }

        public void setNocheck(Object nocheck) {
            this.nocheck = nocheck;
        }

        /**
         * Includes only F_Id and F_FullName and leaves every other field out. For F_Id "c1" and
         * F_FullName "News" the result is ColumnListBean{F_Id='c1', F_FullName='News'}. A null
         * field prints as the text null through string concatenation.
         */
        @Override
        public String toString() {
            return "ColumnListBean{" +
                    "F_Id='" + F_Id + '\'' +
                    ", F_FullName='" + F_FullName + '\'' +
                    '}';
        }
    }
}
