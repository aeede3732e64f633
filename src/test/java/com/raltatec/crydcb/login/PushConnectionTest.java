package com.raltatec.crydcb.login;

import android.content.Intent;

import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.login.LoginActivity;
import com.zhangke.websocket.WebSocketService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the logged-in user's push connection; text the socket receives reaches the dispatcher.
 */
public class PushConnectionTest extends StandInTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onPush(String text) {
        heard.add(text);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void textPushedToTheUserReachesTheDispatcher() throws Exception {
        loginAs("u1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.WebSocketSetting(activity);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, started).create().startCommand(0, 1);
        waitFor(() -> backend.hasSocket("u1"));
        EventBus.getDefault().register(this);
        backend.push("u1", "{\"type\":\"notice\"}");
        waitFor(() -> !heard.isEmpty());
        assertEquals("{\"type\":\"notice\"}", heard.get(0));
        service.destroy();
    }
}
