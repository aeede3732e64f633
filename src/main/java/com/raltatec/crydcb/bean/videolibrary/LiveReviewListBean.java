/*
 * A read-only row of a recording list: its display name, stream address and creation time, all
 * kept as strings.
 */
package com.raltatec.crydcb.bean.videolibrary;

/**
 * 现场回看录像
 */
public class LiveReviewListBean {

    private String F_FullName;
    private String F_StreamUrl;
    private String F_CreateTime;

    public String getF_FullName() {
        return F_FullName;
    }

    public String getF_StreamUrl() {
        return F_StreamUrl;
    }

    public String getF_CreateTime() {
        return F_CreateTime;
    }
}
