/*
 * Builds and shows the app's modal dialogs. Each static method inflates its own layout and creates
 * either an AlertDialog or a Dialog styled with MyDialog. It then shows the dialog, installs the
 * inflated view into the dialog's window and sizes the window to a share of the display width.
 * User choices flow back through a caller-supplied callback interface, and a button handler that
 * reports a choice calls the callback before dismissing. List pickers give a RecyclerView adapter
 * the caller's list and map a tapped position back into that same list. Two static fields keep the
 * go-live choices between clicks, and isAppMenu reads the logged-in menu list from LoginContext to
 * decide which platforms showPtDialog offers.
 */
package com.raltatec.crydcb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.connectionreminder.CommandCenterListBean;
import com.raltatec.crydcb.bean.content.NextStepAuditorsBean;
import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.bean.taskcenter.SelectMoreTaskTypeBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.ui.act.issuance.DialogSelectWeChatCallBack;
import com.raltatec.crydcb.ui.act.live.livestreaming.DialogGoLiveCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogAdoptCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogCreateRoomCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogTipBack;
import com.raltatec.crydcb.ui.act.taskcenter.taskrelease.DialogSelectMoreTaskTypeCallBack;
import com.raltatec.crydcb.ui.act.taskcenter.taskrelease.DialogTaskTypeCallBack;
import com.raltatec.crydcb.ui.adapter.BaseRecyclerAdapter;
import com.raltatec.crydcb.ui.adapter.connectionreminder.SelectCenterAdapter;
import com.raltatec.crydcb.ui.adapter.issuance.SelectWeChatAdapter;
import com.raltatec.crydcb.ui.adapter.selectpeople.SelectPeopleAdapter;
import com.raltatec.crydcb.ui.adapter.taskcenter.SelectMoreTaskTypeAdapter;
import com.raltatec.crydcb.ui.adapter.taskcenter.TaskTypeAdapter;
import com.raltatec.crydcb.ui.fragment.main.synergism.DialogSelectCenterCallBack;
import com.raltatec.crydcb.ui.widget.dialog.DialogJoinRoomBack;
import com.raltatec.crydcb.ui.widget.dialog.DialogSelectPeopleCallBack;
import com.raltatec.crydcb.ui.widget.videoconnection.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instances; its only state is the static quality and screen pair. Every show method
 * needs an Activity, because it attaches the dialog to it and reads its window manager for the
 * display width.
 */
public class DialogUtils {
    /**
     * Asks for a room name in an editable field and passes it to callBack.sure only when it is
     * non-empty. The left button closes without calling back, and outside touches are ignored.
     */
    public static void showCreateRoomDialog(Activity context, DialogCreateRoomCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_createroom, null);
        EditText tv_name = (EditText) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        // create() builds the dialog with no content view. The inflated layout is put straight
        // into the window below instead of going through the builder.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes first so the dialog's window is set up before its flags, content and size
        // are changed. Every later call then works on the window already on screen.
        dialog.show();
        // An AlertDialog can keep the soft keyboard away when its own content has no text field.
        // The layout holding tv_name is installed on the window directly, so clearing
        // FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the EditText take focus and raise the
        // input method.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // Outside touches are ignored here, so only a button or the back key ends the dialog.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        // The width is 80% of the default display width, truncated to an int. A 1080-pixel-wide
        // display gives (int)(1080 * 0.8) = 864 pixels.
        int x = (int) (d.getWidth() * 0.8);
        // This runs after show and setContentView, so the computed width applies to the window
        // that now holds the custom view. Height wraps the content.
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is the cancel path: it dismisses only, with no callback, so the caller is never
        // told about a cancelled creation.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a centred toast and returns before dismiss, which leaves
                // the dialog open for another try. A name made only of spaces has length above
                // zero and passes.
                if(tv_name.getText().toString()==null||tv_name.getText().toString().length()==0){
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_input_roomname));
                    return;
                }
                // The callback runs before dismiss and receives the typed text exactly as entered.
                callBack.sure(tv_name.getText().toString());
                dialog.dismiss();
            }
        });
    }
    /**
     * Shows a message with two buttons. Only the right button reaches callBack.sure; the left one
     * just closes.
     */
    public static void showTipDialog(Activity context,String content, DialogTipBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        // The message is set before show, so it is already in place when the dialog first appears.
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This confirm path calls sure and then dismisses, the same order used by the other
        // confirming buttons in this class.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * Reuses the tip layout as a bare message box. Both buttons, the v_h and v_s views and the
     * ll_bottom row are hidden, so only the content text remains.
     */
    public static void showTipNoButtonDialog(Activity context, String content, DialogTipBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        LinearLayout ll_bottom=(LinearLayout)view.findViewById(R.id.ll_bottom);
        View v_h=view.findViewById(R.id.v_h);
        View v_s=view.findViewById(R.id.v_s);
        tv_left.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        v_h.setVisibility(View.GONE);
        v_s.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        // The content is the only visible element once the button row is gone.
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // With no visible button left, an outside touch or the back key is how this dialog closes.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * Collects free text. tv_left and its divider v_1 are hidden, so tv_right is the only button,
     * and it passes the typed text to callBack.right.
     */
    public static void showAdoptDialog(Activity context, String left, String right, DialogAdoptCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_adopt, null);
        EditText et_name = (EditText) view.findViewById(R.id.et_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        View v_1=view.findViewById(R.id.v_1);
        tv_left.setVisibility(View.GONE);
        v_1.setVisibility(View.GONE);
        tv_left.setText(left);
        tv_right.setText(right);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // An outside touch closes the dialog without calling left or right.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.left();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field yields the empty string, so callBack.right always receives a
                // String from here and never null.
                callBack.right(et_name.getText().toString().isEmpty() ? "" : et_name.getText().toString());
                dialog.dismiss();
            }
        });
    }
    /**
     * Uses the same layout and flow as showAdoptDialog, with three differences. The title and hint
     * are set by the caller, outside touches are ignored, and the typed text goes to
     * callBack.right as is, even when empty.
     */
    public static void showTaskSureDialog(Activity context,String title, String hinttext, String left, String right, DialogAdoptCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_adopt, null);
        EditText et_name = (EditText) view.findViewById(R.id.et_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View v_1=view.findViewById(R.id.v_1);
        tv_left.setVisibility(View.GONE);
        v_1.setVisibility(View.GONE);
        tv_title.setText(title);
        // The hint shows only while et_name is empty and is never passed on.
        et_name.setHint(hinttext);
        tv_left.setText(left);
        tv_right.setText(right);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.left();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no emptiness check here; an untouched field sends the empty string.
                callBack.right(et_name.getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * An invitation prompt on the tip layout, with both button labels replaced from string
     * resources. Left calls callBack.cancel and right calls callBack.sure, and each then
     * dismisses.
     */
    public static void showJoinRoomDialog(Activity context,String content, DialogJoinRoomBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        tv_left.setText(UIUtils.getString(R.string.disagree_join));
        iv_right.setText(UIUtils.getString(R.string.agree_join));
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * An update prompt. When isForceUpdates is true, the left button is gone and cancelling is
     * turned off below, so the right button is the only way out and callBack.sure always runs
     * first. Otherwise the user may also choose cancel.
     */
    public static void showUpVersionDialog(Activity context,String content,boolean isForceUpdates, DialogJoinRoomBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        // Both branches set visibility explicitly, so the result does not depend on the layout's
        // default for tv_left.
        if(isForceUpdates){
            tv_left.setVisibility(View.GONE);
        }else{
            tv_left.setVisibility(View.VISIBLE);
        }

        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // setCancelable(false) also blocks the back key, unlike the dialogs that only turn off
        // outside cancellation.
        dialog.setCancelable(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * A notice on the version layout. Its title is replaced with a fixed string and tv_left is
     * hidden. Cancelling is also off, so iv_right, which calls callBack.sure, is the only exit.
     */
    public static void showIsUnlingDialog(Activity context,String content, DialogJoinRoomBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView iv_right = (TextView) view.findViewById(R.id.iv_right);
        tv_left.setVisibility(View.GONE);
        // The title is a fixed literal rather than a string resource, so it is not localised
        // through resources.
        tv_title.setText("下线提醒");
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * A two-button prompt on the version layout with the title hidden and caller-supplied labels
     * and message. An outside touch or the back key closes it without either callback.
     */
    public static void showFinishTaskDialog(Activity context, String left, String right,String content, DialogJoinRoomBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.iv_right);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Hiding the title removes it from the layout, so the message sits directly above the
        // buttons.
        tv_title.setVisibility(View.GONE);
        tv_left.setText(left);
        tv_right.setText(right);
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }
    /**
     * Holds the last quality picked in the go-live dialog. It is class-wide, so any open go-live
     * dialog reads and writes this same value.
     */
    static String quality="sd";         //画质；sd：标清；hd：高清；fhd：超清
    /**
     * Class-wide orientation choice, written by the orientation rows and read by the start button
     * of the go-live dialog.
     */
    static String screen="vertical";    //横屏，竖屏；horizontal-横屏，vertical-竖屏

    /**
     * Lets the user pick a stream quality and an orientation through checkbox-style rows, then
     * reports both strings through callBack.start. Cancel reports callBack.cancel.
     */
    public static void showGoLiveDialog(Activity context,DialogGoLiveCallBack callBack) {
        // Both fields are reset on each call so a new dialog starts from sd and vertical rather
        // than the previous dialog's choice. The check images are not set here, so their first
        // state comes from the layout.
        quality="sd";
        screen="vertical";
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gotolive, null);
        LinearLayout ll_sd=(LinearLayout)view.findViewById(R.id.ll_sd);
        LinearLayout ll_hd=(LinearLayout)view.findViewById(R.id.ll_hd);
        LinearLayout ll_fhd=(LinearLayout)view.findViewById(R.id.ll_fhd);
        LinearLayout ll_horizontalscreen=(LinearLayout)view.findViewById(R.id.ll_horizontalscreen);
        LinearLayout ll_verticalscreen=(LinearLayout)view.findViewById(R.id.ll_verticalscreen);
        ImageView iv_sd=(ImageView)view.findViewById(R.id.iv_sd);
        ImageView iv_hd = (ImageView) view.findViewById(R.id.iv_hd);
        ImageView iv_fhd = (ImageView) view.findViewById(R.id.iv_fhd);
        ImageView iv_horizontalscreen=(ImageView)view.findViewById(R.id.iv_horizontalscreen);
        ImageView iv_verticalscreen = (ImageView) view.findViewById(R.id.iv_verticalscreen);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.iv_right);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        // This dialog is wider, at 90% of the display: (int)(1080 * 0.9) = 972 pixels on a
        // 1080-pixel-wide display.
        int x = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each quality row sets quality and marks its own image checked and the other two
        // unchecked, so exactly one quality image is checked after any click.
        ll_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quality="sd";
                iv_sd.setImageResource(R.mipmap.bg_checkbox_yes);
                iv_hd.setImageResource(R.mipmap.bg_checkbox_no);
                iv_fhd.setImageResource(R.mipmap.bg_checkbox_no);
            }
        });
        ll_hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quality="hd";
                iv_sd.setImageResource(R.mipmap.bg_checkbox_no);
                iv_hd.setImageResource(R.mipmap.bg_checkbox_yes);
                iv_fhd.setImageResource(R.mipmap.bg_checkbox_no);
            }
        });
        ll_fhd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quality="fhd";
                iv_sd.setImageResource(R.mipmap.bg_checkbox_no);
                iv_hd.setImageResource(R.mipmap.bg_checkbox_no);
                iv_fhd.setImageResource(R.mipmap.bg_checkbox_yes);
            }
        });
        // The orientation rows work the same way for screen, with two choices instead of three.
        ll_verticalscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen="vertical";
                iv_verticalscreen.setImageResource(R.mipmap.bg_checkbox_yes);
                iv_horizontalscreen.setImageResource(R.mipmap.bg_checkbox_no);
            }
        });
        ll_horizontalscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen="horizontal";
                iv_verticalscreen.setImageResource(R.mipmap.bg_checkbox_no);
                iv_horizontalscreen.setImageResource(R.mipmap.bg_checkbox_yes);
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the last row clicked before start wins. If
                // no row was clicked, the reset values sd and vertical are sent.
                callBack.start(quality,screen);
                dialog.dismiss();
            }
        });
    }
    /**
     * Works like showFinishTaskDialog, except that neither an outside touch nor the back key can
     * close it. The user must tap a button, and each button calls its callback before dismissing.
     */
    public static void showSplashDialog(Activity context, String left, String right, String content, DialogJoinRoomBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.iv_right);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        tv_left.setText(left);
        tv_right.setText(right);
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.sure();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a dialog from a layout with no wired buttons and returns it. Outside touches are
     * ignored and cancelable keeps its default, so apart from the back key the caller must dismiss
     * it through the returned reference.
     */
    public static Dialog showNoClickDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_noonclick, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is returned already showing, so the caller only needs to dismiss it later.
        return dialog;
    }
    /**
     * Works like showNoClickDialog but writes content into the layout's MarqueeTextView before
     * showing. The caller owns dismissal through the returned dialog.
     */
    public static Dialog showRestrictLoginDialog(Activity context,String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_noonclick, null);
        MarqueeTextView tv_name = (MarqueeTextView) view.findViewById(R.id.tv_name);
        tv_name.setText(content);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
    /**
     * A single-choice list. The caller's TaskTypeBean list feeds a TaskTypeAdapter, and tapping a
     * row passes that item's type name and id to callBack.sure and closes. tv_left only closes.
     */
    public static void showTaskTypeDialog(Activity context,List<TaskTypeBean>listDatas, DialogTaskTypeCallBack callBack) {
        // The list pickers use a plain Dialog with the MyDialog style instead of an AlertDialog.
        // The same show, clearFlags, setContentView and setLayout sequence follows.
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        // The RecyclerView cannot lay out rows without a layout manager; a default
        // LinearLayoutManager stacks them vertically.
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,listDatas);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // pos indexes listDatas, the same list handed to the adapter. The list must keep its order
        // and size while the dialog is open, or the wrong item is returned or the lookup goes out
        // of range.
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                callBack.sure(listDatas.get(pos).getTypeName(),listDatas.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * A multi-choice list. SelectMoreTaskTypeAdapter gets the full list and the already-selected
     * list. tv_left is relabelled with a fixed confirm text and gathers the adapter's current
     * selection into comma-joined names and ids.
     */
    public static void showTaskTypeMoreDialog(Activity context, List<SelectMoreTaskTypeBean>listDatas,List<SelectMoreTaskTypeBean>selectlistDatas, DialogSelectMoreTaskTypeCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        tv_left.setText("确定");
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        SelectMoreTaskTypeAdapter taskTypeAdapter=new SelectMoreTaskTypeAdapter(context,listDatas,selectlistDatas);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tasktypeselect",String.valueOf(taskTypeAdapter.getSelectData().size()));
                String typename="";
                String typeid="";
                // Each selected item appends its name and its id, each followed by a comma. Both
                // strings are built in the same order, so the nth name matches the nth id.
                if(taskTypeAdapter.getSelectData()!=null&&taskTypeAdapter.getSelectData().size()>0){
                    for (SelectMoreTaskTypeBean info:taskTypeAdapter.getSelectData()) {
                        typename+=info.getF_ItemName()+",";
                        typeid+=info.getF_Id()+",";
                    }
                }
                // Every loop pass adds a comma to both strings, so a non-empty typename means
                // typeid also ends with a comma, and each loses exactly one trailing character.
                // Items (A, 1) and (B, 2) give "A,B" and "1,2"; an empty selection leaves both
                // empty.
                if(typename.length()>0){
                     typename=typename.substring(0,typename.length()-1);
                     typeid=typeid.substring(0,typeid.length()-1);
                }
                // Both joined strings and the adapter's selection list itself are passed, and the
                // dialog closes whether or not anything was selected.
                callBack.sure(typename,typeid,taskTypeAdapter.getSelectData());
                dialog.dismiss();
            }
        });
    }
    /**
     * A multi-choice list of WeChatWeiBoListBean items, with prior selections passed to the
     * adapter. tv_right confirms only when something is selected; tv_left closes without a
     * callback.
     */
    public static void showSelectWeChatDialog(Activity context, List<WeChatWeiBoListBean>listDatas,List<WeChatWeiBoListBean>selectListDatas, DialogSelectWeChatCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setlectwechatorblog, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        TextView tv_right=(TextView)view.findViewById(R.id.tv_right);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        SelectWeChatAdapter selectWeChatAdapter=new SelectWeChatAdapter(context,listDatas,selectListDatas);
        recycler.setAdapter(selectWeChatAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or empty selection shows a toast and keeps the dialog open, so
                // callBack.sure always gets at least one item.
                if(selectWeChatAdapter.getSelectData()==null||selectWeChatAdapter.getSelectData().size()<=0){
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_select_wechat));
                    return;
                }
                callBack.sure(selectWeChatAdapter.getSelectData());
                dialog.dismiss();
            }
        });
    }
    /**
     * A picker for NextStepAuditorsBean entries. The adapter returns the selection as a value with
     * a length, which goes whole to callBack.sure; cancel calls callBack.cancel.
     */
    public static void showSelectPeopleDialog(Activity context, List<NextStepAuditorsBean>listDatas, DialogSelectPeopleCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_people, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        TextView tv_right=(TextView)view.findViewById(R.id.tv_right);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        SelectPeopleAdapter selectPeopleAdapter=new SelectPeopleAdapter(context,listDatas);
        recycler.setAdapter(selectPeopleAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // An outside touch closes this picker, and when it does, neither callback runs.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection is required: null or zero length shows a toast and leaves the dialog
                // open.
                if(selectPeopleAdapter.getSelectData()==null||selectPeopleAdapter.getSelectData().length()<=0){
                    CustomToast.showShortGravityCenter(UIUtils.getString(R.string.please_select_people));
                    return;
                }
                callBack.sure(selectPeopleAdapter.getSelectData());
                dialog.dismiss();
            }
        });
    }
    /**
     * A variant of showSelectPeopleDialog with a fixed title and with the cancel button and
     * divider v_1 hidden. It does not require a selection.
     */
    public static void showTopicSelectPeopleDialog(Activity context, List<NextStepAuditorsBean>listDatas, DialogSelectPeopleCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_people, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        TextView tv_right=(TextView)view.findViewById(R.id.tv_right);
        TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
        View v_1 = view.findViewById(R.id.v_1);
        tv_title.setText("请选择需通知的人员");
        tv_left.setVisibility(View.GONE);
        v_1.setVisibility(View.GONE);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        SelectPeopleAdapter selectPeopleAdapter=new SelectPeopleAdapter(context,listDatas);
        recycler.setAdapter(selectPeopleAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // Because the cancel button is hidden, an outside touch or the back key is the only way to
        // leave without confirming, and neither callback runs then.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null selection is not an error here. callBack.sure receives the
                // empty string and the dialog closes, so the caller must read "" as nobody chosen.
                if(selectPeopleAdapter.getSelectData()==null||selectPeopleAdapter.getSelectData().length()<=0){
                    callBack.sure("");
                    dialog.dismiss();
                    return;
                }
                callBack.sure(selectPeopleAdapter.getSelectData());
                dialog.dismiss();
            }
        });
    }
    /**
     * Builds the option list from the inputs, shows it in the single-choice layout, then reports
     * the chosen option's name and id.
     */
    public static void showPtDialog(Activity context,String type,String text,String isIssuanceAkr, DialogTaskTypeCallBack callBack) {
        List<TaskTypeBean>list=new ArrayList<>();
        // The option with id "0" is added unconditionally and first, so the dialog always has at
        // least one row.
        list.add(new TaskTypeBean("0","CMS发布平台"));
        // The option with id "3" is added only when isIssuanceAkr is exactly "1"; null or any
        // other value skips it.
        if(isIssuanceAkr!=null&&isIssuanceAkr.equals("1")){
            list.add(new TaskTypeBean("3","CMS旧版"));
        }
        // Only type "0" adds ids "1" and "2", each gated by isAppMenu, and text containing
        // "<video" limits this to id "1". For example, type "0", text without "<video", both menu
        // codes present and isIssuanceAkr "1" give ids 0, 3, 1, 2 in that order.
        if(type!=null&&type.equals("0")){
            if(text!=null&&text.contains("<video")){
                if(isAppMenu("weixin")){
                    list.add(new TaskTypeBean("1","微信平台"));
                }
            }else{
                if(isAppMenu("weixin")){
                    list.add(new TaskTypeBean("1","微信平台"));
                }
                if(isAppMenu("weibo")){
                    list.add(new TaskTypeBean("2","微博平台"));
                }
            }
        }


        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        // The adapter gets the local list, so the rows shown are exactly the options built above.
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,list);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                // pos refers to the local list built above, so the id returned is the one paired
                // with the tapped label.
                callBack.sure(list.get(pos).getTypeName(),list.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * Offers two fixed options with ids "1" and "2" and returns the tapped one's name and id.
     * tv_left closes without a callback.
     */
    public static void showOnDemandDialog(Activity context, DialogTaskTypeCallBack callBack) {
        List<TaskTypeBean>list=new ArrayList<>();
        list.add(new TaskTypeBean("1","电视点播"));
        list.add(new TaskTypeBean("2","广播点播"));
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,list);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                callBack.sure(list.get(pos).getTypeName(),list.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * The same fixed two-option picker as showOnDemandDialog with different labels. The ids again
     * are "1" and "2", so the id alone does not show which of these dialogs produced it.
     */
    public static void showReprogrammingDialog(Activity context, DialogTaskTypeCallBack callBack) {
        List<TaskTypeBean>list=new ArrayList<>();
        list.add(new TaskTypeBean("1","直接重编"));
        list.add(new TaskTypeBean("2","退回发稿人重编"));
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,list);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                callBack.sure(list.get(pos).getTypeName(),list.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * Another fixed two-option picker with ids "1" and "2". The callback receives the label text
     * and id of the tapped row.
     */
    public static void showLocalOrLineDialog(Activity context, DialogTaskTypeCallBack callBack) {
        List<TaskTypeBean>list=new ArrayList<>();
        list.add(new TaskTypeBean("1","本地图"));
        list.add(new TaskTypeBean("2","图片库"));
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,list);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                callBack.sure(list.get(pos).getTypeName(),list.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * A single-choice list of CommandCenterListBean entries. A tap returns that entry's user nick
     * and user id, looked up by position in listDatas.
     */
    public static void showSelectCenterDialog(Activity context,List<CommandCenterListBean>listDatas, DialogSelectCenterCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        SelectCenterAdapter selectCenterAdapter=new SelectCenterAdapter(context,listDatas);
        recycler.setAdapter(selectCenterAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        selectCenterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                // The nick comes first and the id second, matching the order of the other
                // single-choice callbacks, which pass name before id.
                callBack.sure(listDatas.get(pos).getUserNick(),listDatas.get(pos).getUserId());
                dialog.dismiss();
            }
        });
    }
    /**
     * A text entry with both buttons visible, the title and hint both set to title, and a width of
     * 90%. The right button refuses empty input with a toast and keeps the dialog open; otherwise
     * it passes the text to callBack.right.
     */
    public static void showTvEditDialog(Activity context,String title, String left, String right, DialogAdoptCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tvedit, null);
        EditText et_name = (EditText) view.findViewById(R.id.et_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        View v_1=view.findViewById(R.id.v_1);
        // Visibility is set explicitly here, where showAdoptDialog hides these same views in
        // another layout.
        tv_left.setVisibility(View.VISIBLE);
        v_1.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_name.setHint(title);
        tv_left.setText(left);
        tv_right.setText(right);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // An outside touch closes the dialog without calling left or right.
        dialog.setCanceledOnTouchOutside(true);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.9);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.left();
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fully empty string is rejected; input made only of spaces is passed on.
                if(et_name.getText().toString().isEmpty()){
                    CustomToast.showShortGravityCenter("请填写内容");
                    return;
                }
                callBack.right(et_name.getText().toString().isEmpty() ? "" : et_name.getText().toString());
                dialog.dismiss();
            }
        });
    }
    /**
     * A single-choice list of TaskTypeBean entries reported through DialogSelectCenterCallBack,
     * which takes two strings: here the type name and the type id.
     */
    public static void showSelectTvEditTypeDialog(Activity context,List<TaskTypeBean> listDatas, DialogSelectCenterCallBack callBack) {
        Dialog dialog=new Dialog(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_type, null);
        RecyclerView recycler=(RecyclerView)view.findViewById(R.id.recycler);
        TextView tv_left=(TextView)view.findViewById(R.id.tv_left);
        LinearLayoutManager layoutmanager=new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutmanager);
        TaskTypeAdapter taskTypeAdapter=new TaskTypeAdapter(context,listDatas);
        recycler.setAdapter(taskTypeAdapter);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager w = context.getWindowManager();
        Display d = w.getDefaultDisplay();
        int x = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        taskTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Integer pos) {
                // The lookup uses listDatas by position, as in showTaskTypeDialog, so the same
                // rule on keeping the list unchanged while open applies.
                callBack.sure(listDatas.get(pos).getTypeName(),listDatas.get(pos).getTypeId());
                dialog.dismiss();
            }
        });
    }
    /**
     * Checks whether the logged-in user's menu includes a code by searching the menu list's string
     * form. "weixin" looks for "10135" and any other type looks for "10136".
     */
    public static boolean isAppMenu(String type){
        List<AppMenuBean> appMenuBeanList = LoginContext.getAppGjMenuBean();
        boolean isAppMenu;
        // type must not be null, because equals is called on it directly.
        if(type.equals("weixin")){
            // The match is a substring search over the list's toString output, so the result
            // depends on the code appearing anywhere in the text rendered by the list and its
            // AppMenuBean elements.
            if (appMenuBeanList.toString() != null && appMenuBeanList.toString().contains("10135")) {
                isAppMenu=true;
            }else{
                isAppMenu=false;
            }
        }else{
            if (appMenuBeanList.toString() != null && appMenuBeanList.toString().contains("10136")) {
                isAppMenu = true;
            } else {
                isAppMenu = false;
            }

        }
        // The flag is set on every branch above, so it is always assigned before return.
        return isAppMenu;
    }

}
