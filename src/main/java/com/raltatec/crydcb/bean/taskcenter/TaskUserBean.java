package com.raltatec.crydcb.bean.taskcenter;

import java.io.Serializable;

/**
 * A user as GetAllUsers lists them; picked in AssignedListActivity.
 */
public class TaskUserBean implements Serializable {
    private String F_Id;
    private String F_RealName;

    public String getUserId() {
        return F_Id;
    }

    public String getUserName() {
        return F_RealName;
    }
}
