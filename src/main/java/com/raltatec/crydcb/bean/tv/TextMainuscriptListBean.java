/*
 * Holds one record of text, status and timestamp fields plus a list of FAuthorBean entries, all
 * stored and returned unchanged through getter and setter pairs. It carries the same fields as
 * TextMainuscriptDetailsBean except F_ExtractorName and F_CreatorName. Unlike that class, neither
 * it nor its nested FAuthorBean implements Serializable, so instances cannot go through Java
 * object serialization.
 */
package com.raltatec.crydcb.bean.tv;

import java.util.List;

public class TextMainuscriptListBean {

    private String F_CharId;
    private String F_Title;
    private String F_Content;
    /**
     * Reads as 0 when never set, and no range is checked on the value.
     */
    private int F_Status;
    private String F_ReturnNotes;
    private String F_ExtractStatus;
    private String F_Extractor;
    private String F_ExtractTime;
    /**
     * Primitive boolean, so a value that was never set reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean F_IsDelete;
    private String F_DeleteTime;
    private String F_CreatorUserId;
    private String F_CreateTime;
    private String F_ModifyTime;
    private String Authors;
    /**
     * Stays null until setF_Author is called. getF_Author returns this same list, so callers who
     * change it change the bean, and Authors is never recomputed from it.
     */
    private List<FAuthorBean> F_Author;

    public String getF_CharId() {
        return F_CharId;
    }

    public void setF_CharId(String F_CharId) {
        this.F_CharId = F_CharId;
    }

    public String getF_Title() {
        return F_Title;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public String getF_Content() {
        return F_Content;
    }

    public void setF_Content(String F_Content) {
        this.F_Content = F_Content;
    }

    public int getF_Status() {
        return F_Status;
    }

    public void setF_Status(int F_Status) {
        this.F_Status = F_Status;
    }

    public String getF_ReturnNotes() {
        return F_ReturnNotes;
    }

    public void setF_ReturnNotes(String F_ReturnNotes) {
        this.F_ReturnNotes = F_ReturnNotes;
    }

    public String getF_ExtractStatus() {
        return F_ExtractStatus;
    }

    public void setF_ExtractStatus(String F_ExtractStatus) {
        this.F_ExtractStatus = F_ExtractStatus;
    }

    public String getF_Extractor() {
        return F_Extractor;
    }

    public void setF_Extractor(String F_Extractor) {
        this.F_Extractor = F_Extractor;
    }

    public String getF_ExtractTime() {
        return F_ExtractTime;
    }

    public void setF_ExtractTime(String F_ExtractTime) {
        this.F_ExtractTime = F_ExtractTime;
    }

    public boolean isF_IsDelete() {
        return F_IsDelete;
    }

    public void setF_IsDelete(boolean F_IsDelete) {
        this.F_IsDelete = F_IsDelete;
    }

    public String getF_DeleteTime() {
        return F_DeleteTime;
    }

    public void setF_DeleteTime(String F_DeleteTime) {
        this.F_DeleteTime = F_DeleteTime;
    }

    public String getF_CreatorUserId() {
        return F_CreatorUserId;
    }

    public void setF_CreatorUserId(String F_CreatorUserId) {
        this.F_CreatorUserId = F_CreatorUserId;
    }

    public String getF_CreateTime() {
        return F_CreateTime;
    }

    public void setF_CreateTime(String F_CreateTime) {
        this.F_CreateTime = F_CreateTime;
    }

    public String getF_ModifyTime() {
        return F_ModifyTime;
    }

    public void setF_ModifyTime(String F_ModifyTime) {
        this.F_ModifyTime = F_ModifyTime;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String Authors) {
        this.Authors = Authors;
    }

    public List<FAuthorBean> getF_Author() {
        return F_Author;
    }

    public void setF_Author(List<FAuthorBean> F_Author) {
        this.F_Author = F_Author;
    }

    /**
     * Static nested class, so entries are created without an outer instance. Its id and nick start
     * as null and are stored exactly as given.
     */
    public static class FAuthorBean {

        private String id;
        private String nick;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
