/*
 * A focusable popup sized to its content that shows a single text view with the operation-history
 * string, drops down below an anchor view and closes on a touch outside it.
 */
package com.raltatec.crydcb.ui.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltatec.crydcb.R;

/**
 * 标题栏下弹出的操作记录窗口
 */
public class PopWindow extends PopupWindow {

    public PopWindow(Activity context) {
        super(context);
        TextView content = new TextView(context);
        content.setText(R.string.operational_history);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with focus lets a tap elsewhere dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** 在 parent 下方显示 */
    public void showPopupWindow(View parent) {
        showAsDropDown(parent);
    }
}
