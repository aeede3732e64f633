package com.raltatec.crydcb.bean.newsclues;

/**
 * A row of the clue list (TV manuscripts are saved as clues).
 */
public class CluesListBean {
    private String F_Id;
    private String F_Title;
    private String F_CreateTime;

    public String getF_Title() {
        return F_Title;
    }

    public String getF_CreateTime() {
        return F_CreateTime;
    }
}
