/*
 * A process-wide static store for the current login and six menu-permission lists, which any
 * screen reaches without an instance. Each setter replaces its list by reference and turns null
 * into a fresh empty list, so after any set or clear every list slot holds a list. Nothing copies
 * a list that is passed in, so later changes the caller makes to that list show up here too. The
 * login itself has no such guard and can be null.
 */
package com.raltatec.crydcb.cache;

import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.login.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The login and the menu permissions loaded for it, one slot per screen that loads its own. Getters
 * never return null: callers test the lists' text for menu codes.
 */
public class LoginContext {
    private static LoginBean loginBean;
    /**
     * Starts empty, so getters return a list even before any set call.
     */
    private static List<AppMenuBean> appMenuBean = new ArrayList<>();
    private static List<AppMenuBean> appGjMenuBean = new ArrayList<>();
    private static List<AppMenuBean> appCluesMenuBean = new ArrayList<>();
    private static List<AppMenuBean> appReviewProcessMenuBean = new ArrayList<>();
    private static List<AppMenuBean> appTextManuscriptLibraryMenuBean = new ArrayList<>();
    private static List<AppMenuBean> appReleaseLibraryMenuBean = new ArrayList<>();

    /**
     * Turns null into a new empty list and returns any other list as the same object. For example,
     * null gives [] and a list of three gives that very list.
     */
    private static List<AppMenuBean> orEmpty(List<AppMenuBean> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Unlike the lists, this can be null, both before setLoginBean is called and after clear.
     */
    public static LoginBean getLoginBean() {
        return loginBean;
    }

    public static void setLoginBean(LoginBean bean) {
        loginBean = bean;
    }

    /** The login's own menu (GetAppPermissionList under parent "0"). */
    public static List<AppMenuBean> getAppMenuBean() {
        return appMenuBean;
    }

    public static void setAppMenuBean(List<AppMenuBean> list) {
        appMenuBean = orEmpty(list);
    }

    public static List<AppMenuBean> getAppGjMenuBean() {
        return appGjMenuBean;
    }

    public static void setAppGjMenuBean(List<AppMenuBean> list) {
        appGjMenuBean = orEmpty(list);
    }

    public static void setAppCluesMenuBean(List<AppMenuBean> list) {
        appCluesMenuBean = orEmpty(list);
    }

    public static void setAppReviewProcessMenuBean(List<AppMenuBean> list) {
        appReviewProcessMenuBean = orEmpty(list);
    }

    public static List<AppMenuBean> getAppTextManuscriptLibraryMenuBean() {
        return appTextManuscriptLibraryMenuBean;
    }

    public static void setAppTextManuscriptLibraryMenuBean(List<AppMenuBean> list) {
        appTextManuscriptLibraryMenuBean = orEmpty(list);
    }

    public static void setAppReleaseLibraryMenuBean(List<AppMenuBean> list) {
        appReleaseLibraryMenuBean = orEmpty(list);
    }

    /** Forgets the login and every menu (logout). */
    public static void clear() {
        // Each slot gets a fresh list rather than having its old one emptied. A list a caller
        // still holds therefore keeps its items, but it is no longer what the getters return.
        loginBean = null;
        appMenuBean = new ArrayList<>();
        appGjMenuBean = new ArrayList<>();
        appCluesMenuBean = new ArrayList<>();
        appReviewProcessMenuBean = new ArrayList<>();
        appTextManuscriptLibraryMenuBean = new ArrayList<>();
        appReleaseLibraryMenuBean = new ArrayList<>();
    }
}
