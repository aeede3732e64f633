/*
 * Checks the manuscript details screen from both origins under Robolectric and reads the outcome
 * back from the backend's records. Each case opens the screen with a charId and a from extra ("my"
 * or "gk"), waits for its bottom bar, taps one of its buttons and answers the dialog that follows.
 * The owner and delete cases go through act, which also requires RESULT_OK and the success toast.
 * Extraction stops at the intent the screen starts, and which editor that is follows the library
 * menu put into LoginContext beforehand.
 */
package com.raltatec.crydcb.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.imagetextrelease.ImageTextReleaseActivity;
import com.raltatec.crydcb.ui.act.textmanuscriptdetail.TextManuscriptDetailsActivity;
import com.raltatec.crydcb.ui.act.tvedit.TvEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.raltatec.crydcb.text.MyTextManuscriptListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A manuscript's details: the owner's actions ("my") and the library's ("gk"), each confirmed in a
 * dialog, done on the stand-in, closing the screen with RESULT_OK; extraction opens an editor.
 */
public class TextManuscriptDetailsActivityTest extends StandInTest {

    /**
     * Runs the full create-start-resume setup, then waits until ll_bottom is visible, so callers
     * read fields and tap the bottom buttons only after that point.
     */
    private TextManuscriptDetailsActivity open(String charId, String from) {
        TextManuscriptDetailsActivity activity = Robolectric.buildActivity(TextManuscriptDetailsActivity.class,
                new Intent().putExtra("charId", charId).putExtra("from", from)).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps button, confirms the tip that it shows with its text, waits for the screen to close. */
    private void act(String charId, String from, int button, String tip) {
        TextManuscriptDetailsActivity activity = open(charId, from);
        activity.findViewById(button).performClick();
        // The confirmation is taken as the latest dialog and its tv_name text is compared with
        // tip, so a button wired to another action fails here, before anything is confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tip, ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.iv_right).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerSubmitsDeletesRecoversAndWithdraws() throws Exception {
        loginAs("u1");
        // Keeps the backend's own maps for c1 and c2, so the assertions below see whatever each
        // action writes into them.
        Map<String, Object> draft = backend.texts.items.get("c1");
        Map<String, Object> other = backend.texts.items.get("c2");
        TextManuscriptDetailsActivity shown = open("c1", "my");
        assertEquals("草稿1", ((TextView) shown.findViewById(R.id.tv_texttitle)).getText().toString());
        assertEquals("张明", ((TextView) shown.findViewById(R.id.et_sourcetwo)).getText().toString());

        // Each act opens a fresh screen, so every step starts from the state the previous one
        // left: iv_one offers withdraw on c1 only after the submit has set status 2, and on c2 the
        // same button deletes while iv_two recovers once F_IsDelete is true.
        act("c1", "my", R.id.iv_three, "确定提交该稿件吗？");
        assertEquals(2, draft.get("F_Status"));
        act("c1", "my", R.id.iv_one, "确定撤回该稿件吗？");
        assertEquals(0, draft.get("F_Status"));
        act("c2", "my", R.id.iv_one, "确定删除该稿件吗？");
        assertEquals(true, other.get("F_IsDelete"));
        act("c2", "my", R.id.iv_two, "确定恢复该稿件吗？");
        assertEquals(false, other.get("F_IsDelete"));
    }

    /**
     * Copies menu m1031 from the backend's accounts, keeps the entries whose F_Code is among codes
     * and stores them as the library menu. Entries keep the backend's order, a code with no entry
     * adds nothing, and a code given twice adds its entry twice.
     */
    private void libraryMenu(String... codes) {
        Gson gson = new Gson();
        // A Gson round trip turns the stored menu, whatever its element type, into AppMenuBean
        // objects.
        List<AppMenuBean> all = gson.fromJson(gson.toJson(backend.accounts.menus.get("m1031")), new TypeToken<ArrayList<AppMenuBean>>() {
        }.getType());
        List<AppMenuBean> menu = new ArrayList<>();
        for (AppMenuBean bean : all) {
            for (String code : codes) {
                if (code.equals(bean.getF_Code())) {
                    menu.add(bean);
                }
            }
        }
        LoginContext.setAppTextManuscriptLibraryMenuBean(menu);
    }

    @Test
    public void theLibraryDeletesOrRecoversADeletedManuscript() throws Exception {
        loginAs("u1");
        // A two-entry menu built by hand rather than copied from m1031, holding just the codes
        // 10098 and 10092.
        LoginContext.setAppTextManuscriptLibraryMenuBean(new Gson().fromJson("[{\"F_Code\":\"10098\"},{\"F_Code\":\"10092\"}]",
                new TypeToken<ArrayList<AppMenuBean>>() {
                }.getType()));
        // Marking c2 deleted first makes the library screen offer delete on iv_one and recover on
        // iv_two.
        backend.texts.items.get("c2").put("F_IsDelete", true);
        act("c2", "gk", R.id.iv_one, "确定删除该稿件吗？");
        assertEquals(1, backend.callsTo("/Api/TVContent/DeleteCharContentById").size());
        act("c2", "gk", R.id.iv_two, "确定恢复该稿件吗？");
        assertEquals(false, backend.texts.items.get("c2").get("F_IsDelete"));
    }

    /** Opens c14 from the library, taps extract and answers the editor started. */
    private Intent extract() {
        TextManuscriptDetailsActivity activity = open("c14", "gk");
        activity.findViewById(R.id.iv_one).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null and isShowing checks skip a missing dialog and one left from an earlier call,
        // so a row is tapped only when a dialog is on screen.
        if (dialog != null && dialog.isShowing()) {
            // Both kinds allowed: the type dialog, whose first row is new media.
            row((RecyclerView) dialog.findViewById(R.id.recycler), 0).performClick();
        }
        // getNextStartedActivity takes the intent off the queue, so each extract call reads the
        // editor started by its own tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("等待提取的稿件", ((TextMainuscriptDetailsBean) next.getSerializableExtra("bean")).getF_Title());
        return next;
    }

    @Test
    public void theLibraryExtractsToTheEditorItsMenuAllowsAndReturns() throws Exception {
        loginAs("u2");
        // Traced menus: 10311 alone opens TvEditActivity, 10313 alone opens
        // ImageTextReleaseActivity, and all three codes raise the type dialog, whose row 0 also
        // leads to ImageTextReleaseActivity.
        libraryMenu("10311");
        assertEquals(TvEditActivity.class.getName(), extract().getComponent().getClassName());
        libraryMenu("10313");
        assertEquals(ImageTextReleaseActivity.class.getName(), extract().getComponent().getClassName());
        libraryMenu("10311", "10312", "10313");
        assertEquals(ImageTextReleaseActivity.class.getName(), extract().getComponent().getClassName());

        // Returned with the comment typed, or with none.
        for (String notes : new String[]{"请补充图片", ""}) {
            String charId = notes.isEmpty() ? "c17" : "c14";
            TextManuscriptDetailsActivity activity = open(charId, "gk");
            activity.findViewById(R.id.iv_two).performClick();
            // The first confirmation opens a second dialog for the return note, where et_name
            // takes the note and tv_right sends it.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_right).performClick();
            Dialog adopt = ShadowDialog.getLatestDialog();
            ((EditText) adopt.findViewById(R.id.et_name)).setText(notes);
            adopt.findViewById(R.id.tv_right).performClick();
            waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(1, backend.texts.items.get(charId).get("F_Status"));
            // An empty note is stored as the empty string, not dropped or set to null, and the
            // status becomes 1 in both rounds.
            assertEquals(notes, backend.texts.items.get(charId).get("F_ReturnNotes"));
        }
    }
}
