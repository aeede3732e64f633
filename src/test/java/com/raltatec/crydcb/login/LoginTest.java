/*
 * Logs in through LoginActivity with a phone number, a password and the agreement tick, then
 * checks where each attempt ends. The attempt can end on the main screen with the user's id, name
 * and menu cached, on a toast with the server's message, on a restricted-login dialog, or with no
 * request sent at all. The successful login also starts WebSocketService; the test runs that
 * service, waits for the backend to see u1's socket, pushes a text to u1 and checks that it
 * reaches this class through EventBus. Because of that the test registers itself as a subscriber
 * and unregisters after each test.
 */
package com.raltatec.crydcb.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.login.LoginActivity;
import com.raltatec.crydcb.ui.act.main.MainNewActivity;
import com.raltatec.crydcb.utils.LoginUtils;
import com.zhangke.websocket.WebSocketService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 15: log in from the launcher as a new user would, the ways it is refused, and the
 * push connection the login starts.
 */
public class LoginTest extends StandInTest {
    private LoginActivity activity;
    /**
     * A push may be delivered on another thread than the test's, so the list is thread-safe and is
     * read through waitFor.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * While this test is registered, every String event posted on the default bus lands here.
     */
    @Subscribe
    public void onPush(String text) {
        heard.add(text);
    }

    @After
    public void unregister() {
        // Only the main-screen test registers; for the other tests EventBus logs that there was
        // nothing to unregister instead of throwing.
        EventBus.getDefault().unregister(this);
    }

    private void logIn(String phone, String password, boolean tick) throws InterruptedException {
        Thread.sleep(600); // past FastClickUtils' double-tap guard, which outlives a test
        // Each call builds a new LoginActivity, so activity always refers to the latest attempt.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_vcode)).setText(password);
        // Without the tick, submit only shows the agree-protocol toast and sends nothing.
        if (tick) {
            activity.findViewById(R.id.iv_login_rule_status).performClick();
        }
        activity.findViewById(R.id.tv_login_submit).performClick();
    }

    /** The screen started after the permission request AndPermission makes at start. */
    private Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent().getClassName().startsWith("com.yanzhenjie"));
        return intent;
    }

    @Test
    public void aKnownUserEndsOnTheMainScreen() throws InterruptedException {
        logIn("13800000001", "123456", true);
        waitFor(() -> activity.isFinishing());
        assertEquals(MainNewActivity.class.getName(), nextScreen().getComponent().getClassName());
        // After login, LoginUtils reads back the id and name of the user that was cached.
        assertEquals("u1", LoginUtils.getF_Id());
        assertEquals("张明", LoginUtils.getF_RealName());
        // Finding this menu id in the cached menu shows that the permission list was fetched and
        // stored.
        assertTrue(LoginContext.getAppMenuBean().toString().contains("1021"));

        // The push connection for u1: text pushed to u1 reaches the dispatcher.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, as the system would
        // on the first start.
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, started).create().startCommand(0, 1);
        // Waiting until the backend holds u1's socket makes sure the push has a connection to go
        // to.
        waitFor(() -> backend.hasSocket("u1"));
        // Registering just before the push means the only thing heard is this push.
        EventBus.getDefault().register(this);
        backend.push("u1", "{\"type\":\"notice\"}");
        waitFor(() -> !heard.isEmpty());
        assertEquals("{\"type\":\"notice\"}", heard.get(0));
        service.destroy();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws InterruptedException {
        logIn("13800000001", "654321", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A null result means nothing but the permission request was started.
        assertEquals(null, nextScreen());
    }

    @Test
    public void aDisabledUserSeesTheRestrictedNoticeAndStays() throws InterruptedException {
        logIn("13800000003", "123456", true);
        // The latest dialog may at first be one without tv_name, so the test waits for the notice
        // dialog itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_name) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.restricted_login),
                ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(activity.isFinishing());
        // No permission-list call shows the login stopped before menus were fetched.
        assertTrue(backend.callsTo("/Api/APP/GetAppPermissionList").isEmpty());
    }

    @Test
    public void anUntickedAgreementOrAnEmptyFieldSendsNothing() throws InterruptedException {
        // Each of these three attempts is refused on the device, which the empty call list at the
        // end proves.
        logIn("13800000001", "123456", false);
        assertEquals(activity.getString(R.string.agree_protocol), ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "", true);
        logIn("", "123456", true);
        assertTrue(backend.calls.isEmpty());
    }
}
