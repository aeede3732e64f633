package com.raltatec.crydcb.bean.taskcenter;

import java.io.Serializable;

/**
 * A task type as the server lists it (a dictionary item): its id and name.
 */
public class SelectMoreTaskTypeBean implements Serializable {
    private String F_Id;
    private String F_ItemName;

    public String getF_Id() {
        return F_Id;
    }

    public String getF_ItemName() {
        return F_ItemName;
    }
}
