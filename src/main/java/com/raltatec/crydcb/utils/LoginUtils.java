/*
 * Reads fields of the current LoginBean, fetching it afresh from LoginContext on each call so that
 * a login or logout made since then is seen. A missing bean and a null field both yield "", so
 * these getters never return null.
 */
package com.raltatec.crydcb.utils;

import com.raltatec.crydcb.bean.login.LoginBean;
import com.raltatec.crydcb.cache.LoginContext;

/**
 * The logged-in user's fields; "" while nobody is logged in or a field is missing.
 */
public class LoginUtils {
    /**
     * Maps null to "" and returns any other string unchanged, an empty one included.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String getF_Id() {
        LoginBean bean = LoginContext.getLoginBean();
        return bean == null ? "" : orEmpty(bean.getF_Id());
    }

    public static String getF_RealName() {
        LoginBean bean = LoginContext.getLoginBean();
        return bean == null ? "" : orEmpty(bean.getF_RealName());
    }

    public static String getF_HeadIcon() {
        LoginBean bean = LoginContext.getLoginBean();
        return bean == null ? "" : orEmpty(bean.getF_HeadIcon());
    }

    public static String getF_MobilePhone() {
        LoginBean bean = LoginContext.getLoginBean();
        return bean == null ? "" : orEmpty(bean.getF_MobilePhone());
    }
}
