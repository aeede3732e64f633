/*
 * Answers menu-permission questions by searching LoginContext's menu list for the first entry
 * whose F_Code equals a fixed code. Permission checks test only whether such an entry exists,
 * while the library lookup returns its F_Id.
 */
package com.raltatec.crydcb.utils;

import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.cache.LoginContext;

/**
 * 登录菜单权限：文字稿 1021、电视稿 1022、文字稿库 1031
 */
public class AppMenuUtils {

    /** 是否有文字稿权限 */
    public static boolean isContainWrittenWordsManuscri() {
        return menu("1021") != null;
    }

    /** 是否有电视稿权限 */
    public static boolean isContainTelevisionManuscri() {
        return menu("1022") != null;
    }

    /** 文字稿库菜单的id，没有时为"" */
    public static String getIdWrittenWordsLibrary() {
        AppMenuBean bean = menu("1031");
        return bean == null ? "" : bean.getF_Id();
    }

    /**
     * Returns the first match, or null when none matches; because the code is the receiver of
     * equals, an entry with a null F_Code is skipped.
     */
    private static AppMenuBean menu(String code) {
        for (AppMenuBean bean : LoginContext.getAppMenuBean()) {
            if (code.equals(bean.getF_Code())) {
                return bean;
            }
        }
        return null;
    }
}
