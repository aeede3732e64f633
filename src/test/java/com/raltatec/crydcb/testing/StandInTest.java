package com.raltatec.crydcb.testing;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.bean.login.LoginBean;
import com.raltatec.crydcb.base.BaseContent;
import com.raltatec.crydcb.cache.LoginContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend stand-in started in-process on a free port, the app pointed at it,
 * and no one logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(0);
        BaseContent.baseUrl = backend.url();
        BaseContent.baseSocketUrl = backend.socketUrl();
        LoginContext.clear();
    }

    @After
    public void stopBackend() throws IOException {
        backend.shutdown();
    }

    /**
     * Runs the main looper until the condition holds: replies from the stand-in arrive on the main
     * thread. Fails after ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the replies to requests already sent arrive. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts a known user, as the stand-in keeps it, and the login's menu into LoginContext, as a
     * finished log-in leaves them, for tests of the screens behind the log-in.
     */
    protected void loginAs(String userId) throws Backend.Failure {
        Gson gson = new Gson();
        Map<String, Object> user = new java.util.LinkedHashMap<>(backend.accounts.user(userId));
        user.remove("password");
        LoginContext.setLoginBean(gson.fromJson(gson.toJson(user), LoginBean.class));
        List<AppMenuBean> menu = gson.fromJson(gson.toJson(backend.accounts.menus.get("0")), new TypeToken<ArrayList<AppMenuBean>>() {
        }.getType());
        LoginContext.setAppMenuBean(menu);
    }
}
