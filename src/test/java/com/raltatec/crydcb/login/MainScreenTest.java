/*
 * Logs in as u1, opens MainNewActivity and checks its three tabs in order. It also checks that
 * selecting the last tab pages the ViewPager to that tab, where the page fetches the app version,
 * and that the title bar's right button opens the text manuscript library.
 */
package com.raltatec.crydcb.login;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.main.MainNewActivity;
import com.raltatec.crydcb.ui.act.textmanuscriptlibrary.TextManuscriptLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub opened after log in: three tabs, each one can be opened, and the way to the text library.
 */
public class MainScreenTest extends StandInTest {
    @Test
    public void theMainScreenComesUpWithItsThreeTabs() throws Exception {
        loginAs("u1");
        MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_review_disclosure), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_live_review), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.tab_me), tabs.getTabAt(2).getText().toString());

        // 直接点“我的”：该页变为可见时已建好视图
        tabs.getTabAt(2).select();
        // Selecting a tab moves the pager asynchronously, so the test polls until the current item
        // is index 2.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 2);
        // The version request is the sign that the page has started its own loading.
        waitFor(() -> !backend.callsTo("/Api/APP/GetAppVersion").isEmpty());

        // findViewById returns the first tv_right in the activity's view tree.
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(TextManuscriptLibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
