/*
 * Tests MyTextManuscriptListActivity, whose ViewPager holds five status tabs. Each tab is a
 * fragment with its own list, search box and refresh layout. The helpers tab, rows, row and title
 * reach into a page by view id, and row forces a tall layout so that any loaded position has a
 * view holder without scrolling. The tests cover the first page and paging, a pull-down refresh,
 * search, opening details, a refused list request, recreation, and a draft saved in the editor
 * showing up on return.
 */
package com.raltatec.crydcb.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.textedit.TextEditActivity;
import com.raltatec.crydcb.ui.act.mytextmanuscript.MyTextManuscriptListActivity;
import com.raltatec.crydcb.ui.act.textmanuscriptdetail.TextManuscriptDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static backend.TextManuscripts.DRAFT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * My text manuscripts: five status tabs of the user's own, search, refresh, load more, a row opens
 * its details.
 */
public class MyTextManuscriptListActivityTest extends StandInTest {
    private MyTextManuscriptListActivity activity;

    /**
     * Uses the activity field, so each test must set it before calling this.
     */
    private View tab(int i) {
        return tab(activity, i);
    }

    /** The view of the pager's i-th page. */
    static View tab(android.app.Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // A fragment that was never added has no view, so this works only when getItem returns the
        // fragment the pager already shows.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return fragment.getView();
    }

    static RecyclerView rows(View tab) {
        return tab.findViewById(R.id.recyclerview_task_list);
    }

    /** The i-th row's view, after laying the list out tall enough to hold it. */
    static View row(RecyclerView rows, int i) {
        // An exact 480 × 4000 layout lets the ten rows of a page all get holders as long as each
        // row is under 400 px tall.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    static String title(RecyclerView rows, int i) {
        return ((TextView) row(rows, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsTheUsersManuscriptsByStatusSearchesAndPages() throws Exception {
        loginAs("u1");
        activity = Robolectric.buildActivity(MyTextManuscriptListActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Five tabs: index 0 holds the drafts, index 4 the recycle bin.
        assertEquals(5, tabs.getTabCount());
        assertEquals("草稿", tabs.getTabAt(0).getText());
        assertEquals("回收站", tabs.getTabAt(4).getText());

        // Drafts: the first page of twelve; the other tabs one each, the recycle bin the deleted one.
        waitFor(() -> rows(tab(0)).getAdapter().getItemCount() == 10 && rows(tab(4)).getAdapter().getItemCount() == 1);
        // The first row is the twelfth draft.
        assertEquals("草稿12", title(rows(tab(0)), 0));
        assertEquals("被退回的稿件", title(rows(tab(1)), 0));
        assertEquals("等待提取的稿件", title(rows(tab(2)), 0));
        assertEquals("已提取的稿件", title(rows(tab(3)), 0));
        assertEquals("已删除的稿件", title(rows(tab(4)), 0));

        // Pulling up at the end of the list loads the second page; pulling down starts again.
        SmartRefreshLayout refresh = tab(0).findViewById(R.id.refreshLayout_task_list);
        long t = SystemClock.uptimeMillis();
        // A down at y 400 and an up at y 100, with no move in between, make an upward drag of 300
        // px, which loads the next page: 10 + 2 = 12.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> rows(tab(0)).getAdapter().getItemCount() == 12);
        // autoRefresh starts a pull-down refresh in code, and the list goes back to the first page
        // of ten.
        refresh.autoRefresh();
        waitFor(() -> rows(tab(0)).getAdapter().getItemCount() == 10);

        // Search: an empty keyword is refused, a keyword narrows the drafts to the matching titles.
        tab(0).findViewById(R.id.ll_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tab(0).findViewById(R.id.et_search)).setText("草稿1");
        tab(0).findViewById(R.id.ll_search).performClick();
        // The keyword narrows the drafts to four rows.
        waitFor(() -> rows(tab(0)).getAdapter().getItemCount() == 4);

        // A row opens its details for "my".
        row(rows(tab(0)), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextManuscriptDetailsActivity.class.getName(), next.getComponent().getClassName());
        // After the search, row 0 is the manuscript c12, and the intent carries its id as "charId"
        // and the source as "from".
        assertEquals("c12", next.getStringExtra("charId"));
        assertEquals("my", next.getStringExtra("from"));
    }

    @Test
    public void aRefusedListClosesItsLoadingDialog() throws Exception {
        loginAs("u1");
        // Every list request now throws Backend.Failure.
        backend.on("/Api/TVContent/GetCharContentList", call -> {
            throw new Backend.Failure("服务器错误");
        });
        activity = Robolectric.buildActivity(MyTextManuscriptListActivity.class).setup().get();
        // The tab's content container goes GONE on failure, and then no dialog that was shown may
        // still be showing.
        waitFor(() -> tab(0).findViewById(R.id.ll_comtent).getVisibility() == View.GONE);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void recreatedTheTabsKeepTheirStatus() throws Exception {
        loginAs("u1");
        ActivityController<MyTextManuscriptListActivity> controller = Robolectric.buildActivity(MyTextManuscriptListActivity.class).setup();
        controller.recreate();
        // FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<position>",
        // so the restored drafts page is found without the old adapter.
        View drafts = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        waitFor(() -> rows(drafts).getAdapter().getItemCount() == 10);
        assertEquals("草稿12", title(rows(drafts), 0));
    }

    @Test
    public void aDraftSavedInTheEditorIsListedOnTheFirstTabWithoutAPull() throws Exception {
        loginAs("u1");
        ActivityController<MyTextManuscriptListActivity> controller = Robolectric.buildActivity(MyTextManuscriptListActivity.class).setup();
        activity = controller.get();
        waitFor(() -> rows(tab(0)).getAdapter().getItemCount() == 10);
        // The title's right-hand button opens the editor.
        activity.findViewById(R.id.tv_right).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), editor.getComponent().getClassName());

        // The new draft is put straight into the backend store. Then the editor's RESULT_OK is
        // delivered while the activity is stopped, and the activity is resumed.
        backend.texts.add("u1", "暴雨预警稿", "正文", DRAFT, "2025-01-01T08:00:00");
        controller.pause().stop();
        shadowOf(activity).receiveResult(editor, android.app.Activity.RESULT_OK, null);
        controller.restart().start().resume();
        waitFor(() -> "暴雨预警稿".equals(title(rows(tab(0)), 0)));
        // One first page: the resume that follows the result does not append a second.
        settle();
        // Still ten rows: the reload replaced the first page instead of adding a second one.
        assertEquals(10, rows(tab(0)).getAdapter().getItemCount());
    }
}
