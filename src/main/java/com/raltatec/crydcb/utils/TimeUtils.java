package com.raltatec.crydcb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** "2020-01-02T03:04:05" (the server's form) becomes "2020-01-02 03:04:05"; null becomes "". */
    public static String TimeStringT(String time) {
        return time == null ? "" : time.replace("T", " ");
    }

    /** Now, as "yyyy-MM-dd HH:mm". */
    public static String getTimeNowYMDHM() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
