package com.raltatec.crydcb.bean.content;

import java.io.Serializable;

/**
 * A person who can take the next step (reviewer or someone to notify): user id and real name.
 */
public class NextStepAuditorsBean implements Serializable {
    private String F_UserId;
    private String F_RealName;

    public String getF_UserId() {
        return F_UserId;
    }

    public String getF_RealName() {
        return F_RealName;
    }
}
