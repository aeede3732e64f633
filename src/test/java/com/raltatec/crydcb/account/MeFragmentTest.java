/*
 * Drives the account tab by adding MeFragment to a bare AppCompatActivity's content view, then
 * checks the screen and the backend from StandInTest, whose recorded calls and stored accounts the
 * tests read back. Each test opens the fragment through open(), which logs in as u1 and grants
 * only the listed permissions before the fragment starts. The tests cover the version check and
 * update download, a refused storage permission, picking a head picture, logout, and the rows that
 * open other screens.
 */
package com.raltatec.crydcb.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.aboutus.AboutUsActivity;
import com.raltatec.crydcb.ui.act.modifypassword.ModifyPasswordActivity;
import com.raltatec.crydcb.ui.act.mymanuscript.MyManuscriptListActivity;
import com.raltatec.crydcb.ui.act.mytextmanuscript.MyTextManuscriptListActivity;
import com.raltatec.crydcb.ui.act.mytvmanuscript.MyTvManuscriptListActivity;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListActivity;
import com.raltatec.crydcb.ui.act.newstopics.mytopic.MyTopicOrSelectTopicListActivity;
import com.raltatec.crydcb.ui.act.set.SetNewActivity;
import com.raltatec.crydcb.ui.act.taskcenter.tasklist.MyTaskListActivity;
import com.raltatec.crydcb.ui.fragment.main.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account tab, hosted as MainNewActivity hosts it, against the stand-in.
 */
public class MeFragmentTest extends StandInTest {
    private AppCompatActivity host;

    /**
     * Login and permissions are set before the activity is built, so the fragment sees them from
     * its first lifecycle call; calling open() with no arguments grants nothing.
     */
    private MeFragment open(String... granted) throws Exception {
        loginAs("u1");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(granted);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment fragment = new MeFragment();
        // commitNow attaches the fragment synchronously, so its views can be found through the
        // host as soon as open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Reads from whichever dialog was shown last, so call it only after the dialog under test has
     * appeared.
     */
    private View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void showsTheUserAndTheCurrentVersionWithNoNewMark() throws Exception {
        open();
        // Waits until the fragment has asked the server for the latest version, then checks that
        // the logged-in user's name and phone and the installed version name are shown.
        waitFor(() -> backend.callsTo("/Api/APP/GetAppVersion").size() == 1);
        assertEquals("张明", text(R.id.tv_name));
        assertEquals("13800000001", text(R.id.tv_phone));
        assertEquals("当前版本：1.2.3", text(R.id.tv_version));
        // The server's default version is not newer than 1.2.3, so the new mark stays hidden.
        assertEquals(View.GONE, host.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void aNewerVersionIsMarkedThenDownloadedAndInstalled() throws Exception {
        // The server now advertises 1.2.4 with update notes, and the file kept by the backend (200
        // × 1024 = 204800 bytes) is served from the URL it returns.
        backend.accounts.version.put("version", "1.2.4");
        backend.accounts.version.put("updateContent", "修复了一些问题");
        String url = backend.keepFile("crydcb-1.2.4.apk", new byte[200 * 1024]);
        backend.accounts.version.put("downloadUrl", url);
        // Storage permission is granted, so tapping the version row goes straight to the check and
        // does not ask for it first.
        open(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> host.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);

        // Tapping the row shows the update dialog with the server's notes in tv_name; its right
        // button starts the download.
        host.findViewById(R.id.rl_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("修复了一些问题", ((TextView) dialogView(R.id.tv_name)).getText().toString());
        dialogView(R.id.iv_right).performClick();

        // The download runs behind a ProgressDialog, which must read 100 once the install intent
        // has been started.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI is opened through the content resolver and must hold all 204800
        // bytes of the served file.
        assertEquals(200 * 1024, host.getContentResolver().openInputStream(install.getData()).available());
    }

    @Test
    public void aNewerVersionWithFewerPartsIsStillMarked() throws Exception {
        // Version 1.3 has fewer dot-separated parts than 1.2.3 but is newer: the first parts are
        // equal, 1 and 1, and then 3 beats 2. The mark must therefore appear, which a comparison
        // that needs equal lengths would not give.
        backend.accounts.version.put("version", "1.3");
        open();
        waitFor(() -> host.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
    }

    @Test
    public void withNoNewerVersionTheDialogSaysSo() throws Exception {
        // With the default server version, the dialog says the app is already the latest, hides
        // its left button, and its right button starts no activity.
        open(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.findViewById(R.id.rl_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("当前已是最新版本", ((TextView) dialogView(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, dialogView(R.id.tv_left).getVisibility());
        dialogView(R.id.iv_right).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aRefusedStoragePermissionShowsTheTipAndChecksNothing() throws Exception {
        // No permission is granted here, so the start-up version request is the only one expected.
        open();
        waitFor(() -> backend.callsTo("/Api/APP/GetAppVersion").size() == 1);
        host.findViewById(R.id.rl_version).performClick();
        // Idling the main looper lets the click's permission request for WRITE_EXTERNAL_STORAGE
        // actually be made before it is read back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The refusal is fed back through the host activity. The fragment must then show the
        // settings tip and send no second version request, leaving the count at 1.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("缺少必要的权限，请在设置中打开后再试",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, backend.callsTo("/Api/APP/GetAppVersion").size());
    }

    @Test
    public void aPickedPictureBecomesTheHeadIcon() throws Exception {
        // Storage and both location permissions are granted, so tapping the head picture must
        // start a GET_CONTENT picker for a result.
        MeFragment fragment = open(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        host.findViewById(R.id.iv_head).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        // Writes a file in the cache directory and hands its file URI to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST, as a picker's result would arrive.
        File picture = new File(host.getCacheDir(), "head.png");
        byte[] bytes = "a picture".getBytes();
        Files.write(picture.toPath(), bytes);
        // MainNewActivity hands the activity's result on to its fragments.
        fragment.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the user's F_HeadIcon on the server must name a stored file,
        // read as the text after the last slash, whose bytes equal the ones written.
        String headIcon = (String) backend.accounts.user("u1").get("F_HeadIcon");
        assertArrayEquals(bytes, backend.file(headIcon.substring(headIcon.lastIndexOf('/') + 1)));
        // No progress dialog may still be showing once the upload has finished.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof ProgressDialog) || !dialog.isShowing());
        }
    }

    @Test
    public void logoutOnceConfirmedClearsTheLoginAndOpensLoginActivity() throws Exception {
        // Logout asks first, and the right button confirms it.
        open();
        host.findViewById(R.id.tv_loginout).performClick();
        dialogView(R.id.iv_right).performClick();
        // After confirming, the host must finish, the server must record exactly one logout for
        // u1, LoginContext must hold no login, and LoginActivity must be started.
        waitFor(host::isFinishing);
        assertEquals(Arrays.asList("u1"), backend.accounts.loggedOut);
        assertNull(LoginContext.getLoginBean());
        assertEquals("com.raltatec.crydcb.ui.act.login.LoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreenWithItsExtras() throws Exception {
        open();
        // Each row holds a view id, the activity expected, and the "from" and "ctype" extras
        // expected, with null meaning the extra is absent.
        Object[][] rows = {
                {R.id.rl_set, SetNewActivity.class, null, null},
                {R.id.rl_modify_password, ModifyPasswordActivity.class, null, null},
                {R.id.rl_about_us, AboutUsActivity.class, null, null},
                {R.id.rl_my_manuscript, MyManuscriptListActivity.class, "my", "1"},
                {R.id.rl_my_textmanuscript, MyTextManuscriptListActivity.class, "my", "1"},
                {R.id.rl_my_tvmanuscript, MyTvManuscriptListActivity.class, "my", "1"},
                {R.id.rl_my_onmand, MyManuscriptListActivity.class, "my", "2"},
                {R.id.rl_my_topic, MyTopicOrSelectTopicListActivity.class, null, null},
                {R.id.rl_my_clues, CluesListActivity.class, null, null},
                {R.id.rl_my_task, MyTaskListActivity.class, null, null},
        };
        for (Object[] row : rows) {
            host.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start made by its own row.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals(row[2], intent.getStringExtra("from"));
            assertEquals(row[3], intent.getStringExtra("ctype"));
            // Only the clues row must carry ismy="ismy"; every other row must carry no such extra.
            assertEquals(row[0].equals(R.id.rl_my_clues) ? "ismy" : null, intent.getStringExtra("ismy"));
            // Each opened screen is really built from its intent, so a row whose extras that
            // screen cannot start with makes the test fail.
            Robolectric.buildActivity(((Class<?>) row[1]).asSubclass(Activity.class), intent).setup();
        }
    }
}
