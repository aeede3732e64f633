/*
 * A read-only record of the logged-in user, except for the head picture.
 */
package com.raltatec.crydcb.bean.login;

import java.io.Serializable;

/**
 * The logged-in user, as UserLoginGet answers it.
 */
public class LoginBean implements Serializable {
    private String F_Id;
    private String F_RealName;
    private String F_HeadIcon;
    private String F_MobilePhone;
    private boolean F_EnabledMark;

    public String getF_Id() {
        return F_Id;
    }

    public String getF_RealName() {
        return F_RealName;
    }

    public String getF_HeadIcon() {
        return F_HeadIcon;
    }

    /**
     * Replaces the stored head picture. No other field of this class can change after the object
     * exists.
     */
    public void setF_HeadIcon(String f_HeadIcon) {
        F_HeadIcon = f_HeadIcon;
    }

    public String getF_MobilePhone() {
        return F_MobilePhone;
    }

    public boolean isF_EnabledMark() {
        return F_EnabledMark;
    }
}
