package com.raltatec.crydcb.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.raltatec.crydcb.App;

public class CustomToast {
    /** A short toast in the middle of the screen. */
    public static void showShortGravityCenter(CharSequence msg) {
        Toast toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
