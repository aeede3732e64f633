package com.raltatec.crydcb.utils;

/**
 * Guards against a second tap that follows the last accepted one too closely.
 */
public class FastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int MIN_DOUBLE_CLICK_TIME = 500;
    private static long lastClickTime;
    private static long lastDoubleClickTime;

    /** True for a tap within a second of the last accepted one: it is ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** True for a tap within half a second of the last accepted one: it is ignored. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastDoubleClickTime < MIN_DOUBLE_CLICK_TIME) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }
}
