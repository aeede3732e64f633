/*
 * Drives the TV manuscript list opened with from set to my, after adding clues straight into the
 * backend. Four tab pages each hold a RecyclerView of the user's clues of one status. Rows are
 * read through title, which lays a list out first so its view holders exist. The cases cover the
 * status split, the refresh after the editor's result, loading the next page by dragging up,
 * search, and the tabs rebuilt after recreate.
 */
package com.raltatec.crydcb.tv;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.mytvmanuscript.MyTvManuscriptListActivity;
import com.raltatec.crydcb.ui.act.tvedit.TvEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static backend.Backend.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: my TV manuscripts, four status tabs, search, load more, add new.
 */
public class MyTvManuscriptListTest extends StandInTest {

    /**
     * Ids run c0, c1 and so on by the count of clues already present, so they stay unique while
     * nothing is removed; every clue gets the same creation time.
     */
    private void addClue(String userId, String title, String status) {
        Map<String, Object> clue = record("F_Id", "c" + backend.clues.clues.size(), "F_CreatorUserId", userId,
                "F_CreateTime", "2020-01-02T03:04:05", "F_Title", title, "F_Status", status);
        backend.clues.clues.add(clue);
    }

    private MyTvManuscriptListActivity open() {
        return Robolectric.buildActivity(MyTvManuscriptListActivity.class, new Intent().putExtra("from", "my")).setup().get();
    }

    private static View tab(MyTvManuscriptListActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The row's title, with the list laid out as the screen would. */
    static String title(RecyclerView list, int position) {
        // Width 720 exactly and height up to 20000 lets the rows the tests read be laid out; a
        // position with no laid-out row has no view holder, and the next line then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void fourTabsListTheUsersManuscriptsOfEachStatusAndAddNewOpensTheEditor() throws Exception {
        loginAs("u1");
        // Each tab shows exactly its matching row, which maps status to tab: 6 to 待编辑, 1 to 草稿, 3
        // to 被退回 and 5 to 已完成; u2's clue appears in none.
        addClue("u1", "待编辑的稿", "6");
        addClue("u1", "草稿一篇", "1");
        addClue("u1", "被退回的稿", "3");
        addClue("u1", "已完成的稿", "5");
        addClue("u2", "别人的稿", "6");
        ActivityController<MyTvManuscriptListActivity> controller = Robolectric.buildActivity(MyTvManuscriptListActivity.class,
                new Intent().putExtra("from", "my")).setup();
        MyTvManuscriptListActivity activity = controller.get();

        XTabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = {"待编辑", "草稿", "被退回", "已完成"};
        String[] rows = {"待编辑的稿", "草稿一篇", "被退回的稿", "已完成的稿"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            RecyclerView list = tab(activity, i).findViewById(R.id.recyclerview_task_list);
            // Waiting for any row and then asserting exactly one catches a tab that also lists
            // another status or another user's clue.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(rows[i], title(list, 0));
        }

        activity.findViewById(R.id.tv_right).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvEditActivity.class.getName(), editor.getComponent().getClassName());

        // The editor's result refreshes the tab on show, the first, without a pull, and the resume
        // that follows appends no second copy.
        addClue("u1", "新提交的稿", "6");
        // The result arrives while the screen is stopped, as when the editor is in front, and the
        // new clue is already in the backend when the first tab reloads.
        controller.pause().stop();
        shadowOf(activity).receiveResult(editor, android.app.Activity.RESULT_OK, null);
        controller.restart().start().resume();
        RecyclerView first = tab(activity, 0).findViewById(R.id.recyclerview_task_list);
        waitFor(() -> first.getAdapter().getItemCount() == 2);
        // After the count reaches 2, settle gives later work its turn, so a duplicate appended
        // late still fails the assertion below.
        settle();
        assertEquals(2, first.getAdapter().getItemCount());
    }

    @Test
    public void searchNeedsAWordAndNarrowsPullingUpLoadsTheNextPage() throws Exception {
        loginAs("u1");
        // Thirteen clues of status 6: the first page shows 10, the drag loads the other 3, and
        // 稿件1, added first, ends at row 12.
        for (int i = 1; i <= 12; i++) {
            addClue("u1", "稿件" + i, "6");
        }
        addClue("u1", "特别报道", "6");
        MyTvManuscriptListActivity activity = open();
        View page = tab(activity, 0);
        RecyclerView list = page.findViewById(R.id.recyclerview_task_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        View refresh = page.findViewById(R.id.refreshLayout_task_list);
        // Scrolling to row 9 and laying the list out puts the last row on screen; the touch then
        // goes down at y 400 and up at y 100 on the refresh layout, an upward pull.
        list.scrollToPosition(9);
        title(list, 9);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("稿件1", title(list, 12));

        // A search with an empty box only toasts; with 特别 typed it narrows the list to the one
        // matching clue.
        page.findViewById(R.id.ll_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_search)).setText("特别");
        page.findViewById(R.id.ll_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("特别报道", title(list, 0));
    }

    @Test
    public void recreatedTheTabsKeepTheirStatus() throws Exception {
        loginAs("u1");
        addClue("u1", "草稿一篇", "1");
        ActivityController<MyTvManuscriptListActivity> controller = Robolectric.buildActivity(MyTvManuscriptListActivity.class,
                new Intent().putExtra("from", "my")).setup();
        controller.recreate();
        // android:switcher followed by the pager id and position is the tag FragmentPagerAdapter
        // gives its fragments, so this finds the restored page at position 1, whose list must
        // still show the status 1 draft.
        RecyclerView drafts = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1")
                .getView().findViewById(R.id.recyclerview_task_list);
        waitFor(() -> drafts.getAdapter().getItemCount() == 1);
        assertEquals("草稿一篇", title(drafts, 0));
    }
}
