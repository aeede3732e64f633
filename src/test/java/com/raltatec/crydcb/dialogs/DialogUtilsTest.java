/*
 * Shows each DialogUtils dialog on a bare AppCompatActivity under Robolectric, works its controls
 * through helpers that always act on the latest dialog, and checks what the shared Record heard.
 * Record implements every callback interface involved and logs each call as text, so one list
 * comparison checks both the order and the arguments of callbacks across several dialogs in a
 * test. Idling the main looper around clicks and list reads lets posted work and RecyclerView
 * layout finish before views are read.
 */
package com.raltatec.crydcb.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.content.NextStepAuditorsBean;
import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.bean.taskcenter.SelectMoreTaskTypeBean;
import com.raltatec.crydcb.bean.taskcenter.TaskTypeBean;
import com.raltatec.crydcb.bean.connectionreminder.CommandCenterListBean;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.ui.act.issuance.DialogSelectWeChatCallBack;
import com.raltatec.crydcb.ui.act.live.livestreaming.DialogGoLiveCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogAdoptCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogCreateRoomCallBack;
import com.raltatec.crydcb.ui.act.myroom.DialogTipBack;
import com.raltatec.crydcb.ui.act.taskcenter.taskrelease.DialogSelectMoreTaskTypeCallBack;
import com.raltatec.crydcb.ui.act.taskcenter.taskrelease.DialogTaskTypeCallBack;
import com.raltatec.crydcb.ui.fragment.main.synergism.DialogSelectCenterCallBack;
import com.raltatec.crydcb.ui.widget.dialog.DialogJoinRoomBack;
import com.raltatec.crydcb.ui.widget.dialog.DialogSelectPeopleCallBack;
import com.raltatec.crydcb.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each DialogUtils family, shown from an activity: what it shows and what its controls hand back. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private Activity activity;
    private final Record record = new Record();

    @Before
    public void setUp() {
        // LoginContext is static, and showPtDialog's rows depend on its menus, so menus set by an
        // earlier test are cleared here.
        LoginContext.clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void goLiveReturnsTappedQualityAndScreenAndStartsAgainFromSdVertical() {
        // HD and horizontal are tapped and then confirmed, which closes the dialog.
        DialogUtils.showGoLiveDialog(activity, record);
        click(R.id.ll_hd);
        click(R.id.ll_horizontalscreen);
        click(R.id.iv_right);
        assertFalse(dialog().isShowing());
        // A second dialog confirmed untouched must report sd and vertical, so the choices do not
        // carry over from the last dialog.
        DialogUtils.showGoLiveDialog(activity, record);
        click(R.id.iv_right);
        assertEquals("[start(hd,horizontal), start(sd,vertical)]", record.toString());
    }

    @Test
    public void peoplePickerRefusesEmptyPickAndReturnsChosenIds() {
        DialogUtils.showSelectPeopleDialog(activity, beans("[{F_UserId:'u1',F_RealName:'zs'},{F_UserId:'u2',F_RealName:'ls'},"
                + "{F_UserId:'u3',F_RealName:'ww'}]", NextStepAuditorsBean[].class), record);
        // Rows show real names in the order given.
        assertEquals(Arrays.asList("zs", "ls", "ww"), rows());
        // Confirming with nothing ticked shows a toast and leaves the dialog open, with no
        // callback.
        click(R.id.tv_right);
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // Rows 2 and then 0 are ticked, yet the result reads u1,u3, so ids follow list order
        // rather than tap order.
        tapRow(2);
        tapRow(0);
        click(R.id.tv_right);
        assertEquals("[sure(u1,u3)]", record.toString());
    }

    @Test
    public void confirmDialogsCallBackOnlyFromTheirButtons() {
        DialogUtils.showTipDialog(activity, "delete?", record);
        assertEquals("delete?", text(R.id.tv_name));
        // The tip dialog's left button closes it with no callback, so the first entry, sure(),
        // comes from the right button of the second tip dialog.
        click(R.id.tv_left);
        assertFalse(dialog().isShowing());
        DialogUtils.showTipDialog(activity, "", record);
        click(R.id.iv_right);
        // The join dialog relabels its buttons as refuse and agree, and its left button calls
        // cancel().
        DialogUtils.showJoinRoomDialog(activity, "join?", record);
        assertEquals("拒绝", text(R.id.tv_left));
        assertEquals("同意", text(R.id.iv_right));
        click(R.id.tv_left);
        assertEquals("[sure(), cancel()]", record.toString());

        // A forced update dialog hides its left button and cannot be cancelled; its right button
        // adds sure().
        DialogUtils.showUpVersionDialog(activity, "v2", true, record);
        assertEquals(View.GONE, visibility(R.id.tv_left));
        assertFalse(shadowOf(dialog()).isCancelable());
        click(R.id.iv_right);
        // The offline notice sets its own title; the splash dialog hides its title, and its left
        // button adds cancel().
        DialogUtils.showIsUnlingDialog(activity, "off", record);
        assertEquals("下线提醒", text(R.id.tv_title));
        DialogUtils.showSplashDialog(activity, "no", "yes", "terms", record);
        assertEquals(View.GONE, visibility(R.id.tv_title));
        click(R.id.tv_left);
        assertEquals("[sure(), cancel(), sure(), cancel()]", record.toString());

        // The no-button tip hides the whole bottom bar and records nothing.
        DialogUtils.showTipNoButtonDialog(activity, "note", record);
        assertEquals("note", text(R.id.tv_name));
        assertEquals(View.GONE, visibility(R.id.ll_bottom));
    }

    @Test
    public void inputDialogsHandBackTheTextAndRefuseEmptyWhereTheyCheck() {
        DialogUtils.showCreateRoomDialog(activity, record);
        // An empty room name gets a toast and the dialog stays open; once a name is typed,
        // confirming closes it and hands back room1.
        click(R.id.iv_right);
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        type("room1");
        click(R.id.iv_right);
        assertFalse(dialog().isShowing());

        // The adopt dialog hides its left button, labels the right one with the given text, and
        // hands the typed text to right().
        DialogUtils.showAdoptDialog(activity, "left", "with comments", record);
        assertEquals(View.GONE, visibility(R.id.tv_left));
        assertEquals("with comments", text(R.id.tv_right));
        type("redo");
        click(R.id.tv_right);
        // The task confirm dialog has no field, so right() receives "" and is logged as right().
        DialogUtils.showTaskSureDialog(activity, "done", "hint", "no", "ok", record);
        assertEquals("done", text(R.id.tv_title));
        click(R.id.tv_right);
        assertEquals("[sure(room1), right(redo), right()]", record.toString());

        // The TV edit dialog refuses empty input with its own toast, then hands back "lead".
        DialogUtils.showTvEditDialog(activity, "add", "no", "ok", record);
        assertEquals("add", text(R.id.tv_title));
        click(R.id.tv_right);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type("lead");
        click(R.id.tv_right);
        assertEquals("[sure(room1), right(redo), right(), right(lead)]", record.toString());
    }

    @Test
    public void platformDialogListsWhatFlagTypeTextAndMenusAllow() {
        // With flag 0, plain HTML text, type 1 and no menus, only the two CMS rows are listed.
        DialogUtils.showPtDialog(activity, "0", "<p>text</p>", "1", record);
        assertEquals(Arrays.asList("CMS发布平台", "CMS旧版"), rows());
        // Menu codes 10135 and 10136 add the WeChat and Weibo rows; tapping row 3 closes the
        // dialog and hands back Weibo with id 2.
        LoginContext.setAppGjMenuBean(beans("[{F_Code:'10135'},{F_Code:'10136'}]", AppMenuBean[].class));
        DialogUtils.showPtDialog(activity, "0", "<p>text</p>", "1", record);
        assertEquals(Arrays.asList("CMS发布平台", "CMS旧版", "微信平台", "微博平台"), rows());
        tapRow(3);
        assertFalse(dialog().isShowing());
        // With a video tag in the text and a null type, only the CMS and WeChat rows remain;
        // WeChat hands back id 1.
        DialogUtils.showPtDialog(activity, "0", "<video src=\"a.mp4\">", null, record);
        assertEquals(Arrays.asList("CMS发布平台", "微信平台"), rows());
        tapRow(1);
        // Flag 1 leaves only the CMS row, even though the WeChat and Weibo menus are still set.
        DialogUtils.showPtDialog(activity, "1", "<p>text</p>", "0", record);
        assertEquals(Arrays.asList("CMS发布平台"), rows());
        assertEquals("[sure(微博平台|2), sure(微信平台|1)]", record.toString());
    }

    @Test
    public void singleChoiceListsHandBackTheTappedRow() {
        // Centre rows show userNick and hand back the nick and userId of the tapped row.
        DialogUtils.showSelectCenterDialog(activity, beans("[{userId:'c1',userNick:'c-one'},{userId:'c2',userNick:'c-two'}]",
                CommandCenterListBean[].class), record);
        assertEquals(Arrays.asList("c-one", "c-two"), rows());
        tapRow(1);
        // The reprogramming list hands back its row text, and row 1 carries code 2.
        DialogUtils.showReprogrammingDialog(activity, record);
        assertEquals(Arrays.asList("直接重编", "退回发稿人重编"), rows());
        tapRow(1);
        DialogUtils.showSelectTvEditTypeDialog(activity, Arrays.asList(new TaskTypeBean("2", "lead")), record);
        tapRow(0);
        // The task type dialog's left button closes it without a callback.
        DialogUtils.showTaskTypeDialog(activity, Arrays.asList(new TaskTypeBean("4", "other")), record);
        click(R.id.tv_left);
        assertFalse(dialog().isShowing());
        assertEquals("[sure(c-two|c2), sure(退回发稿人重编|2), sure(lead|2)]", record.toString());
    }

    @Test
    public void multiChoiceListsStartWithTheGivenPickAndHandBackTheTicked() {
        List<SelectMoreTaskTypeBean> types = beans("[{F_Id:'5',F_ItemName:'A'},{F_Id:'7',F_ItemName:'B'},{F_Id:'9',F_ItemName:'C'}]",
                SelectMoreTaskTypeBean[].class);
        // B starts ticked and tapping A ticks it as well, so confirming hands back names, ids and
        // count in list order: A,B|5,7|2.
        DialogUtils.showTaskTypeMoreDialog(activity, types, types.subList(1, 2), record);
        assertEquals("确定", text(R.id.tv_left));
        tapRow(0);
        click(R.id.tv_left);
        // An empty starting pick confirmed untouched is accepted and hands back empty texts and a
        // count of 0.
        DialogUtils.showTaskTypeMoreDialog(activity, types, new ArrayList<>(), record);
        click(R.id.tv_left);
        assertEquals("[sure(A,B|5,7|2), sure(||0)]", record.toString());
        // Cleared so that the following comparisons see only the WeChat and topic calls.
        record.clear();

        List<WeChatWeiBoListBean> accounts = beans("[{id:'w1',name:'news'},{id:'w2',name:'life'}]", WeChatWeiBoListBean[].class);
        // "life" starts ticked and tapping it unticks it, so confirming with nothing ticked shows
        // a toast and keeps the dialog open; "news" alone is then handed back as one account, w1.
        DialogUtils.showSelectWeChatDialog(activity, accounts, accounts.subList(1, 2), record);
        assertEquals(Arrays.asList("news", "life"), rows());
        tapRow(1);
        click(R.id.tv_right);
        assertEquals("请选择公众号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        tapRow(0);
        click(R.id.tv_right);
        assertEquals("[sure(1:w1)]", record.toString());

        // The topic people picker sets its own title, hides the left button, and accepts an empty
        // pick, so sure("") is logged as sure().
        DialogUtils.showTopicSelectPeopleDialog(activity, beans("[{F_UserId:'u1',F_RealName:'zs'}]", NextStepAuditorsBean[].class), record);
        assertEquals("请选择需通知的人员", text(R.id.tv_title));
        assertEquals(View.GONE, visibility(R.id.tv_left));
        click(R.id.tv_right);
        assertEquals("[sure(1:w1), sure()]", record.toString());
    }

    @Test
    public void noClickDialogsAreReturnedShowingTheirText() {
        // These dialogs take no callback and are returned already showing.
        Dialog restrict = DialogUtils.showRestrictLoginDialog(activity, "restricted");
        assertTrue(restrict.isShowing());
        assertEquals("restricted", text(R.id.tv_name));
        Dialog wait = DialogUtils.showNoClickDialog(activity);
        assertTrue(wait.isShowing());
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private void type(String text) {
        // Input dialogs hold their field as et_name or, in some layouts, as tv_name; the first one
        // found is used.
        View field = dialog().findViewById(R.id.et_name);
        ((EditText) (field != null ? field : dialog().findViewById(R.id.tv_name))).setText(text);
    }

    private int visibility(int id) {
        return dialog().findViewById(id).getVisibility();
    }

    private void click(int id) {
        // Idles before the click so the dialog is laid out and after it so posted work runs;
        // performClick returns false, and the assertion fails, when the view has no click
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView recycler() {
        // Idling first lets the RecyclerView lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) dialog().findViewById(R.id.recycler);
    }

    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        RecyclerView recycler = recycler();
        // Reads the rows currently laid out as children, in screen order.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return texts;
    }

    private void tapRow(int position) {
        // findViewHolderForAdapterPosition needs the row to be laid out, which the idle in
        // recycler() provides.
        recycler().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> List<T> beans(String json, Class<T[]> type) {
        // Copies Gson's array into an ArrayList, so tests get a list they can change and take
        // subList views of.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    /** Records every callback any dialog makes, as "method(arguments)". */
    private static class Record extends ArrayList<String> implements DialogTipBack, DialogJoinRoomBack, DialogCreateRoomCallBack,
            DialogAdoptCallBack, DialogGoLiveCallBack, DialogSelectPeopleCallBack, DialogTaskTypeCallBack,
            DialogSelectCenterCallBack, DialogSelectMoreTaskTypeCallBack, DialogSelectWeChatCallBack {
        public void sure() { add("sure()"); }
        public void cancel() { add("cancel()"); }
        public void left() { add("left()"); }
        public void sure(String text) { add("sure(" + text + ")"); }
        public void right(String text) { add("right(" + text + ")"); }
        public void start(String quality, String screen) { add("start(" + quality + "," + screen + ")"); }
        /**
         * Shared by the platform, centre, reprogramming and task type dialogs, logged as name|id.
         */
        public void sure(String name, String id) { add("sure(" + name + "|" + id + ")"); }
        /**
         * Logs names, ids and the size of the ticked list, for example sure(A,B|5,7|2).
         */
        public void sure(String names, String ids, List<SelectMoreTaskTypeBean> list) { add("sure(" + names + "|" + ids + "|" + list.size() + ")"); }
        /**
         * Reads list.get(0), so it relies on at least one account being passed, which the WeChat
         * dialog's empty-pick check ensures.
         */
        public void sure(List<WeChatWeiBoListBean> list) { add("sure(" + list.size() + ":" + list.get(0).getId() + ")"); }
    }
}
