/*
 * Opens the text library as u1 and checks its two tabs, the library menu it loads into
 * LoginContext, the rows each tab lists and the intent a row starts.
 */
package com.raltatec.crydcb.text;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.textmanuscriptlibrary.TextManuscriptLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.raltatec.crydcb.text.MyTextManuscriptListActivityTest.row;
import static com.raltatec.crydcb.text.MyTextManuscriptListActivityTest.rows;
import static com.raltatec.crydcb.text.MyTextManuscriptListActivityTest.tab;
import static com.raltatec.crydcb.text.MyTextManuscriptListActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text library: everyone's waiting and extracted manuscripts, and the library's menu loaded for
 * the details screen.
 */
public class TextManuscriptLibraryActivityTest extends StandInTest {

    @Test
    public void showsWaitingAndExtractedAndLoadsTheLibrarysMenu() throws Exception {
        loginAs("u1");
        TextManuscriptLibraryActivity activity = Robolectric.buildActivity(TextManuscriptLibraryActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("待提取", tabs.getTabAt(0).getText());
        assertEquals("已提取", tabs.getTabAt(1).getText());

        // Waits until the stored menu's text includes 10313, the code that in the details test
        // sends extraction to ImageTextReleaseActivity.
        waitFor(() -> LoginContext.getAppTextManuscriptLibraryMenuBean().toString().contains("10313"));
        // The menu request names m1031 as parent, the same key the details test copies its menus
        // from.
        assertEquals("m1031", backend.callsTo("/Api/APP/GetAppPermissionList").get(0).param("parentid"));

        waitFor(() -> rows(tab(activity, 0)).getAdapter().getItemCount() == 2 && rows(tab(activity, 1)).getAdapter().getItemCount() == 1);
        assertEquals("李华的待提取稿件", title(rows(tab(activity, 0)), 0));
        assertEquals("等待提取的稿件", title(rows(tab(activity, 0)), 1));
        assertEquals("已提取的稿件", title(rows(tab(activity, 1)), 0));

        // Tapping the extracted row opens the details with its id and from set to gk, the origin
        // under which the details tests exercise library actions.
        row(rows(tab(activity, 1)), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("c15", next.getStringExtra("charId"));
        assertEquals("gk", next.getStringExtra("from"));
    }
}
