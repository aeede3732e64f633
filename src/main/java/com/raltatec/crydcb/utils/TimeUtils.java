package com.raltatec.crydcb.utils;

import android.content.Context;
import android.widget.TextView;

import com.raltatec.crydcb.ui.widget.datepicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** A date and time picker (from 2000 to ten years on) that writes the pick into textView. */
    public static CustomDatePicker initTimerPicker(Context context, CustomDatePicker picker, TextView textView) {
        return new CustomDatePicker(context, textView::setText, "2000-01-01 00:00", yearsOn(10));
    }

    /** As initTimerPicker, but nothing before now can be picked. */
    public static CustomDatePicker initDatePickerNowMin(Context context, CustomDatePicker picker, TextView textView) {
        return new CustomDatePicker(context, textView::setText, getTimeNowYMDHM(), yearsOn(10));
    }

    private static String yearsOn(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime());
    }
}
