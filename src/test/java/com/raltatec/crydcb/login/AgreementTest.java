/*
 * Checks that tapping the agreement link on the log-in screen starts ContentLookActivity with the
 * agreement URL as its url extra. It then checks that the page shows the agreement title and loads
 * that URL in its WebView, with no backend call made along the way.
 */
package com.raltatec.crydcb.login;

import android.content.Intent;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.login.LoginActivity;
import com.raltatec.crydcb.ui.act.taskcenter.taskdetails.ContentLookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.webkit.WebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the agreement link on the log-in screen opens the agreement in a web page.
 */
public class AgreementTest extends StandInTest {
    @Test
    public void theAgreementLinkOpensItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_rule).performClick();
        Intent intent;
        // Other screens the log-in screen started are skipped; if the page screen never turns up,
        // getNextStartedActivity returns null and the loop fails with a NullPointerException.
        do {
            intent = shadowOf(login).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(ContentLookActivity.class.getName()));
        String url = "http://app.example:9097/html/useragreement.html";
        assertEquals(url, intent.getStringExtra("url"));

        ContentLookActivity page = Robolectric.buildActivity(ContentLookActivity.class, intent).setup().get();
        assertEquals(login.getString(R.string.users_soft_rule), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // Zero recorded calls means neither screen reached the backend.
        assertEquals(0, backend.calls.size());
    }
}
