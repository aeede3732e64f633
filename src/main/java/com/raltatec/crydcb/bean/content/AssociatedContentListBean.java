package com.raltatec.crydcb.bean.content;

/**
 * A content of the publish library: id, title, its column and creation time.
 */
public class AssociatedContentListBean {
    private String F_Id;
    private String F_Title;
    private String F_ColumnId;
    private String F_ColumnName;
    private String F_CreatorTime;

    public String getF_Id() {
        return F_Id;
    }

    public String getF_Title() {
        return F_Title;
    }

    public String getF_ColumnId() {
        return F_ColumnId;
    }

    public String getF_ColumnName() {
        return F_ColumnName;
    }

    public String getF_CreatorTime() {
        return F_CreatorTime;
    }
}
