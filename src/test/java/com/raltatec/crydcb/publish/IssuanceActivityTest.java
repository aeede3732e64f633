/*
 * Issues a manuscript to columns through IssuanceActivity and checks both the screen and the
 * IssuanceContent request it sends. open logs in, passes the content id and name, the intended
 * column ids and names and a type as extras, and returns once the activity has asked for the
 * content's already-issued columns. rows lays out a RecyclerView at a fixed size so its children
 * exist and reads their names; released asserts that exactly one IssuanceContent call was made and
 * joins the params it asks for. Only the first test registers for ManuscriptRefreshEntity events,
 * and every test unregisters afterwards.
 */
package com.raltatec.crydcb.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.entity.ManuscriptRefreshEntity;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.columns.ColumnsMoreSelectListNewActivity;
import com.raltatec.crydcb.ui.act.columns.ColumnsMoreSelectOnDemandListNewActivity;
import com.raltatec.crydcb.ui.act.issuance.IssuanceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: issuing a manuscript to columns.
 */
public class IssuanceActivityTest extends StandInTest {
    /**
     * Counts the ManuscriptRefreshEntity events posted while this test is registered.
     */
    private int refreshed;

    @Subscribe
    public void onRefresh(ManuscriptRefreshEntity entity) {
        refreshed++;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private Activity open(String contentId, String columnId, String columnName, String type) throws Exception {
        loginAs("u1");
        Intent intent = new Intent().putExtra("contentid", contentId).putExtra("contentname", "稿件")
                .putExtra("columnid", columnId).putExtra("columnname", columnName).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(IssuanceActivity.class, intent).setup().get();
        // The column list depends on this request, so open waits for it before returning.
        waitFor(() -> !backend.callsTo("/Api/APP/GetIssuancedColumns").isEmpty());
        waitFor(() -> true);
        return activity;
    }

    /** The rows a list shows (names), after laying it out. */
    private static List<String> rows(RecyclerView recycler) {
        // A RecyclerView that is not attached has no children until it is measured and laid out,
        // here at exactly 1000 by 2000 pixels.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        // Only the laid-out children are read, so a list longer than the 2000-pixel height would
        // be cut short.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView recycler, int position) {
        // Laying out first makes the child index match the adapter position, which holds only for
        // rows that fit on screen.
        rows(recycler);
        return recycler.getChildAt(position);
    }

    /** The fields of the one release the stand-in got, space-joined. */
    private String released(String... fields) {
        List<Backend.Call> calls = backend.callsTo("/Api/APP/IssuanceContent");
        // Exactly one call is required, so a second release would fail here.
        assertEquals(1, calls.size());
        StringBuilder values = new StringBuilder();
        for (String field : fields) {
            // Every value but the first gets a leading space, and a missing param is appended as
            // "null".
            values.append(values.length() > 0 ? " " : "").append(calls.get(0).param(field));
        }
        return values.toString();
    }

    @Test
    public void issuesToTheChosenColumnsOnSchedule() throws Exception {
        EventBus.getDefault().register(this);
        // Content c1 already has issued columns on the backend, and the list shows those rather
        // than the intended col3.
        Activity activity = open("c1", "col3", "民生", null);
        RecyclerView list = activity.findViewById(R.id.recycler_gj);
        assertEquals("CMS发布平台", ((TextView) activity.findViewById(R.id.tv_pt)).getText().toString());
        waitFor(() -> rows(list).size() == 2);
        assertEquals("[新闻, 时政]", rows(list).toString());

        // Deleting row 0 removes it from the list at once.
        row(list, 0).findViewById(R.id.iv_del).performClick();
        assertEquals("[时政]", rows(list).toString());

        // The picker opens with the list ticked; its choice replaces the list.
        activity.findViewById(R.id.rl_citation_column).performClick();
        Intent toPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnsMoreSelectListNewActivity.class.getName(), toPicker.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ColumnsMoreSelectListNewActivity.class, toPicker).setup().get();
        RecyclerView columns = picker.findViewById(R.id.recycler);
        waitFor(() -> rows(columns).size() == 3);
        assertEquals("[新闻, 时政, 民生]", rows(columns).toString());
        // The picker opens with the remaining column ticked, so ticking row 2 as well leaves two
        // columns picked.
        row(columns, 2).performClick();
        picker.findViewById(R.id.tv_right).performClick();
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker returns the names and the ids comma-joined, in list order.
        assertEquals("时政,民生 col2,col3", picked.getStringExtra("name") + " " + picked.getStringExtra("id"));
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK, picked);
        assertEquals("[时政, 民生]", rows(list).toString());

        View timeRow = activity.findViewById(R.id.rl_up_time);
        // The time row stays hidden until the schedule switch is turned on.
        assertEquals(View.GONE, timeRow.getVisibility());
        ((Switch) activity.findViewById(R.id.s_regular_online)).setChecked(true);
        assertEquals(View.VISIBLE, timeRow.getVisibility());
        timeRow.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2031, 4, 6);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setHour(9);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("2031-05-06 09:15", ((TextView) activity.findViewById(R.id.tv_release_time)).getText().toString());
        ((Switch) activity.findViewById(R.id.swch_allowComment)).setChecked(false);

        activity.findViewById(R.id.tv_release).performClick();
        waitFor(activity::isFinishing);
        // The schedule switch is sent as 1 and the time gains ":00" seconds; allowComment follows
        // the switch turned off above, and platform is sent with the rest.
        assertEquals("c1 col2,col3 1 2031-05-06 09:15:00 false local",
                released("contentid", "columns", "enable_Ontime_Online", "ontime_Online", "allowComment", "platform"));
        // The backend records the issued columns and the schedule by content id.
        assertEquals("[col2, col3]", backend.publishing.issued.get("c1").toString());
        assertEquals("2031-05-06 09:15:00", backend.publishing.schedules.get("c1").get("crontabTime"));
        assertEquals("签发成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one refresh event was posted for the release.
        assertEquals(1, refreshed);
    }

    @Test
    public void withNoIssuedColumnsListsTheIntentsAndRefusesAnEmptyList() throws Exception {
        // Content c9 has no issued columns, so the list is built from the comma-separated ids and
        // names passed as extras.
        Activity activity = open("c9", "col1,col3", "新闻,民生", "6");
        RecyclerView list = activity.findViewById(R.id.recycler_gj);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("[新闻, 民生]", rows(list).toString());

        // A video content picks from the on-demand video columns.
        activity.findViewById(R.id.rl_citation_column).performClick();
        Intent toPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnsMoreSelectOnDemandListNewActivity.class.getName(), toPicker.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ColumnsMoreSelectOnDemandListNewActivity.class, toPicker).setup().get();
        RecyclerView columns = picker.findViewById(R.id.recycler);
        waitFor(() -> rows(columns).size() == 1);
        assertEquals("[视频点播]", rows(columns).toString());

        // Deleting row 0 twice empties the list, because the second row moves up into position 0.
        row(list, 0).findViewById(R.id.iv_del).performClick();
        row(list, 0).findViewById(R.id.iv_del).performClick();
        activity.findViewById(R.id.tv_release).performClick();
        // An empty list is refused on the device with a toast.
        assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertTrue(backend.callsTo("/Api/APP/IssuanceContent").isEmpty());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aScheduledContentKeepsItsSchedule() throws Exception {
        // Content c2 already has a schedule on the backend, and empty column extras leave the list
        // to what the backend returns.
        Activity activity = open("c2", "", "", null);
        // The switch turns on only once the existing schedule has loaded, so the test waits for
        // it.
        waitFor(() -> ((Switch) activity.findViewById(R.id.s_regular_online)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_up_time).getVisibility());
        assertEquals("2030-01-02 08:30", ((TextView) activity.findViewById(R.id.tv_release_time)).getText().toString());

        activity.findViewById(R.id.tv_release).performClick();
        waitFor(activity::isFinishing);
        // The existing crontabid is sent with the release, and allowComment keeps its default of
        // true.
        assertEquals("col3 1 2030-01-02 08:30:00 cron0 true",
                released("columns", "enable_Ontime_Online", "ontime_Online", "crontabid", "allowComment"));
    }
}
