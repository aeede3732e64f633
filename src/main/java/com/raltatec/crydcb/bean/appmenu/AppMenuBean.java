package com.raltatec.crydcb.bean.appmenu;

import java.io.Serializable;

/**
 * One menu permission. toString() names its code, because permission checks look for codes such as
 * "10311" in the text of a list of these.
 */
public class AppMenuBean implements Serializable {
    private String F_Id;
    private String F_Code;
    private String F_Name;

    public String getF_Id() {
        return F_Id;
    }

    public String getF_Code() {
        return F_Code;
    }

    public String getF_Name() {
        return F_Name;
    }

    @Override
    public String toString() {
        return "AppMenuBean{F_Code=" + F_Code + ", F_Name=" + F_Name + "}";
    }
}
