package com.raltatec.crydcb.bean.connectionreminder;

import java.io.Serializable;

/**
 * A command centre the user can connect to: the user id behind it and its nick name.
 */
public class CommandCenterListBean implements Serializable {
    private String userId;
    private String userNick;

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }
}
