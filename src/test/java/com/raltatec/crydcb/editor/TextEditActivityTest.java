/*
 * Drives the text-manuscript editor through Robolectric as a logged-in user and checks both the
 * screen and what reaches the backend's EditCharContent endpoint. setUp logs in, grants storage
 * and location permissions and feeds a GPS fix, so a new editor can fill its address row without
 * asking. Each test opens the editor with or without a bean extra, types into its fields, taps
 * through its buttons and pickers, and feeds the pickers' results back with receiveResult. The
 * assertions then read the editor's views, its result code, the latest toast, and the items and
 * calls the backend recorded.
 */
package com.raltatec.crydcb.editor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.bean.tv.TextMainuscriptDetailsBean;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.signinmap.LocationActivity;
import com.raltatec.crydcb.ui.act.taskcenter.assigned.AssignedListActivity;
import com.raltatec.crydcb.ui.act.textedit.TextEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: writing or editing a text manuscript, as a logged-in user does it.
 */
public class TextEditActivityTest extends StandInTest {
    /**
     * callsTo(EDIT) filters the backend's recorded calls by this path, so get(0) is the first save
     * or release a test made.
     */
    private static final String EDIT = "/Api/TVContent/EditCharContent";

    @Before
    public void setUp() throws Exception {
        // The editor fills its author row from the logged-in user and sends that user's id as
        // author, so logging in must come before any editor is built.
        loginAs("u1");
        Application app = RuntimeEnvironment.getApplication();
        // These grants hold for every test unless a test denies them again, as the
        // permission-refusal test does.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // This is the fix the new-manuscript test expects in the address row, with each coordinate
        // printed to six decimals.
        locate(39.9, 116.4);
    }

    private static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // simulateLocation records the fix as the last known one and hands it to registered
        // listeners, so it reaches an editor built later as well as one already running.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static TextEditActivity open(TextMainuscriptDetailsBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditActivity.class);
        // With a null bean no extra is put, and the editor opens as a new, empty manuscript.
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        // setup() runs create, start and resume, so the returned activity is already showing and
        // has started its location request.
        return Robolectric.buildActivity(TextEditActivity.class, intent).setup().get();
    }

    /** A tap past the one-second guard against repeated taps (it reads the real clock). */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // Each tap therefore costs a second of real time, which makes the tests with many taps
        // slow.
        Thread.sleep(1000);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Map<String, Object> saved(String title) {
        // Returns the first stored item whose F_Title equals the title, or null; callers
        // dereference the result at once, so a missing save fails with a NullPointerException.
        return backend.texts.items.values().stream().filter(i -> title.equals(i.get("F_Title"))).findFirst().orElse(null);
    }

    @Test
    public void newManuscriptIsSavedAsDraftOrReleasedToWaiting() throws Exception {
        TextEditActivity editor = open(null);
        // The address is filled only after the editor gets its fix, so the test polls for it
        // before asserting.
        waitFor(() -> !text(editor, R.id.tv_address).isEmpty());
        assertEquals("39.900000,116.400000", text(editor, R.id.tv_address));
        assertEquals("张明", text(editor, R.id.et_sourcetwo));
        type(editor, R.id.et_title, "新稿件");
        type(editor, R.id.et_details_content, "正文");
        // tv_right saves a draft, which is stored with F_Status 0; tv_release further down stores
        // F_Status 2.
        tap(editor, R.id.tv_right);
        // The save is a network request, so the editor finishes only after the reply comes back.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> draft = saved("新稿件");
        assertEquals(0, draft.get("F_Status"));
        assertEquals("正文", draft.get("F_Content"));
        assertEquals("u1", draft.get("F_CreatorUserId"));
        // The author field shows a real name, but the request carries the user id.
        assertEquals("u1", backend.callsTo(EDIT).get(0).param("author"));

        // Each open builds a new activity, so the second manuscript starts from empty fields.
        TextEditActivity second = open(null);
        type(second, R.id.et_title, "发布的稿件");
        type(second, R.id.et_details_content, "正文");
        tap(second, R.id.tv_release);
        waitFor(second::isFinishing);
        assertEquals(2, saved("发布的稿件").get("F_Status"));
    }

    @Test
    public void openedWithItsBeanItIsFilledInAndSavedInPlace() throws Exception {
        // add returns the stored map itself, so the later check of item.get("F_Title") sees the
        // update made by the save.
        Map<String, Object> item = backend.texts.add("u1", "旧标题", "旧正文", 0, "2024-05-01T08:00:00");
        // Counting before the save lets the test prove the edit replaced the item rather than
        // adding one.
        int count = backend.texts.items.size();
        Gson gson = new Gson();
        // The Gson round trip turns the backend map into the bean through matching field names
        // such as F_Title.
        TextEditActivity editor = open(gson.fromJson(gson.toJson(item), TextMainuscriptDetailsBean.class));
        assertEquals("旧标题", text(editor, R.id.et_title));
        assertEquals("旧正文", text(editor, R.id.et_details_content));
        assertEquals("张明", text(editor, R.id.et_sourcetwo));
        type(editor, R.id.et_title, "新标题");
        tap(editor, R.id.tv_right);
        waitFor(editor::isFinishing);
        // An unchanged count means no new item was created.
        assertEquals(count, backend.texts.items.size());
        assertEquals("新标题", item.get("F_Title"));
        // Sending the existing F_CharId as contentid is what makes the backend update this item.
        assertEquals(item.get("F_CharId"), backend.callsTo(EDIT).get(0).param("contentid"));
    }

    @Test
    public void anEmptyTitleContentOrAuthorIsToldAndNothingIsSent() throws Exception {
        TextEditActivity editor = open(null);
        // The checks run in the order title, content, author, and each tap shows only the toast
        // for the first empty field.
        tap(editor, R.id.tv_right);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_title, "标题");
        tap(editor, R.id.tv_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_details_content, "正文");
        ((TextView) editor.findViewById(R.id.et_sourcetwo)).setText("");
        // Release applies the same checks as save.
        tap(editor, R.id.tv_release);
        assertEquals("请选择作者", ShadowToast.getTextOfLatestToast());
        // Idling the main looper gives any posted request the chance to run before the test
        // asserts that none was recorded.
        shadowOf(getMainLooper()).idle();
        assertTrue(backend.callsTo(EDIT).isEmpty());
    }

    @Test
    public void closingTheScreenBeforeAFixStopsTheLocationUpdates() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With no last known fix for either provider, the editor has nothing to show and stays
        // registered for updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
        // Built without an intent, the editor opens as a new manuscript.
        ActivityController<TextEditActivity> editor = Robolectric.buildActivity(TextEditActivity.class).setup();
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        // The test requires that the listeners are removed by the time destroy has run.
        editor.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locationRefusedAtStartThenGrantedForTheAddressRowTakesThePickedPlace() throws Exception {
        // Denying both location permissions makes the editor request them at start instead of
        // asking for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        TextEditActivity editor = open(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // Both permissions are answered as denied, in the order they were requested.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permissions are granted, the address row opens the map picker.
        tap(editor, R.id.rl_cluesaddress);
        Intent map = shadowOf(editor).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The row takes the address text from the result, not the coordinates.
        shadowOf(editor).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 31.2).putExtra("longitude", 121.5).putExtra("address", "上海"));
        assertEquals("上海", text(editor, R.id.tv_address));
    }

    @Test
    public void authorsPickedReplaceTheNamesShownAndTheIdsSent() throws Exception {
        TextEditActivity editor = open(null);
        // The author row starts AssignedListActivity for picking users.
        tap(editor, R.id.rl_sourcetwo);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(AssignedListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the very intent the editor started, so it gets whatever extras
        // the editor put in.
        AssignedListActivity picker = Robolectric.buildActivity(AssignedListActivity.class, pick).setup().get();
        ListView users = picker.findViewById(R.id.lv_users);
        // The two users load from the backend asynchronously, so the test waits for both rows.
        waitFor(() -> users.getCount() == 2);
        // Clicking both rows selects both users, in this order.
        users.performItemClick(users, 0, 0);
        users.performItemClick(users, 1, 1);
        tap(picker, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The names are comma-joined in the order they were picked and replace the name that was
        // shown before.
        assertEquals("张明,李华", text(editor, R.id.et_sourcetwo));
        type(editor, R.id.et_title, "合写");
        type(editor, R.id.et_details_content, "正文");
        tap(editor, R.id.tv_right);
        waitFor(editor::isFinishing);
        // The ids are comma-joined in the same order as the names.
        assertEquals("u1,u2", backend.callsTo(EDIT).get(0).param("author"));
    }

    @Test
    public void picturesPickedShowInTheGridAndTheAddressRowPicksAPlace() throws Exception {
        TextEditActivity editor = open(null);
        RecyclerView grid = editor.findViewById(R.id.recyclerpicture);
        // Clicking the first grid cell starts a content request for any image type.
        grid.getChildAt(0).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // Temporary files give the result real file URIs.
        File one = File.createTempFile("one", ".png");
        File two = File.createTempFile("two", ".png");
        // A ClipData with two items stands for a multi-select gallery result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, picked);
        // Idling lets the adapter's update be laid out, so the child count can be checked.
        shadowOf(getMainLooper()).idle();
        // Three cells means the two picked pictures plus the cell that was clicked to add them.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());

        tap(editor, R.id.rl_cluesaddress);
        Intent map = shadowOf(editor).getNextStartedActivity();
        // The new fix is set before the map screen is built, so that screen starts from it.
        locate(31.2, 121.5);
        LocationActivity place = Robolectric.buildActivity(LocationActivity.class, map).setup().get();
        // The map screen fills its address once it has a fix, so the test waits for that before
        // confirming.
        waitFor(() -> !text(place, R.id.tv_location_address).isEmpty());
        tap(place, R.id.tv_right);
        shadowOf(editor).receiveResult(map, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        // Here the row shows the place as the map screen reported it, the coordinates printed to
        // six decimals.
        assertEquals("31.200000,121.500000", text(editor, R.id.tv_address));
    }
}
