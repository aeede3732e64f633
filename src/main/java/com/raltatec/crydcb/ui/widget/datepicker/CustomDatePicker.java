/*
 * Shows a dialog built from a layout that holds the framework's DatePicker and TimePicker, and
 * reports the chosen moment as "yyyy-MM-dd HH:mm" text. The constructor parses the allowed range
 * once. show(time) seeds both pickers from that time, or from now when it is null or cannot be
 * parsed. The confirm button reads both pickers, pulls the result into the range and only then
 * calls back.
 */
package com.raltatec.crydcb.ui.widget.datepicker;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.raltatec.crydcb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择：一个对话框，框架的 DatePicker 与 TimePicker，选定后以 "yyyy-MM-dd HH:mm" 回调。
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(String time);
    }

    /**
     * Parses the range and the seed time and formats the result; "HH" is the 24-hour field, which
     * matches the 24-hour time picker.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private final Context context;
    private final Callback callback;
    /**
     * Null when the matching constructor text is null or cannot be parsed; a null bound sets no
     * picker limit and no clamp.
     */
    private final Date begin;
    private final Date end;

    /** beginTime, endTime: "yyyy-MM-dd HH:mm", the range that can be picked. */
    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this.context = context;
        this.callback = callback;
        this.begin = parse(beginTime);
        this.end = parse(endTime);
    }

    /** Shows the dialog at time ("yyyy-MM-dd HH:mm"). */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = parse(time);
        if (date != null) {
            calendar.setTime(date);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        final DatePicker datePicker = view.findViewById(R.id.date_picker);
        final TimePicker timePicker = view.findViewById(R.id.time_picker);
        // These limits bind only the date picker, so on the first or last allowed day the hour and
        // minute can still fall outside the range; the clamp after confirm catches that.
        if (begin != null) {
            datePicker.setMinDate(begin.getTime());
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTime());
        }
        // Calendar months and DatePicker months both count from 0, so the month passes through
        // unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // Seconds are set to 0 so that a pick matches the minute precision of the
                    // formatted output.
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    Date result = picked.getTime();
                    // With begin at 10:00 on the first allowed day, a pick of 09:30 on that day is
                    // reported as begin itself; end clamps the same way from above.
                    if (begin != null && result.before(begin)) {
                        result = begin;
                    }
                    if (end != null && result.after(end)) {
                        result = end;
                    }
                    callback.onTimeSelected(FORMAT.format(result));
                })
                .show();
    }

    private static Date parse(String time) {
        try {
            // Null input returns null without parsing, and text that does not parse also gives
            // null, so callers treat both as "no time given".
            return time == null ? null : FORMAT.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
