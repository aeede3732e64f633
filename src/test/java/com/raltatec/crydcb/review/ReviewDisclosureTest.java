/*
 * Tests ReviewDisclosureFragment, built with status "0" and hosted in a bare FragmentActivity. The
 * tests cover listing, search, paging, opening a disclosure's details, a refused request,
 * returning from details with a result, and recreation. Several assertions count GetDisclosureList
 * requests through backend.callsTo and read their params by index, so the order of requests in a
 * test fixes which index is checked. The static helpers pullUpAtTheEnd and rowText are also used
 * by LiveReviewTest.
 */
package com.raltatec.crydcb.review;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.reviewdisclosure.DisclosureDetailsActivity;
import com.raltatec.crydcb.ui.fragment.reviewdisclosure.ReviewDisclosureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the review tab lists the disclosures waiting for review, searches, loads more, opens one.
 */
public class ReviewDisclosureTest extends StandInTest {

    @Test
    public void listsSearchesLoadsMoreAndOpensADisclosure() throws Exception {
        loginAs("u1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReviewDisclosureFragment fragment = new ReviewDisclosureFragment("0");
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recyclerview_task_list);
        EditText search = root.findViewById(R.id.et_search);

        waitFor(() -> list.getAdapter().getItemCount() == 10);
        Map<String, Object> first = backend.reviews.disclosures.get(0);
        assertEquals(first.get("F_DetailInfo"), rowText(list, 0, R.id.tv_taskname));
        assertEquals("2020-06-27 09:30:00", rowText(list, 0, R.id.tv_time));

        root.findViewById(R.id.ll_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.setText("积水");
        root.findViewById(R.id.ll_search).performClick();
        // The keyword narrows the list to four disclosures, and each of them contains it.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(rowText(list, i, R.id.tv_taskname).contains("积水"));
        }
        // The search's next page keeps its keyword: nothing unfiltered is appended.
        pullUpAtTheEnd(list, root.findViewById(R.id.refreshLayout_task_list));
        // The third request, after the first page and the search, is the search's next page.
        waitFor(() -> backend.callsTo("/Api/Disclosure/GetDisclosureList").size() == 3);
        // Seeing the request is not enough: settle lets its reply arrive and be applied before the
        // row count is checked.
        settle();
        assertEquals("积水", backend.callsTo("/Api/Disclosure/GetDisclosureList").get(2).param("keyword"));
        // The count stays at 4, so the reply to the search's second page added no rows.
        assertEquals(4, list.getAdapter().getItemCount());

        search.setText("");
        // Clearing the text alone, with no click, brings back the unfiltered first page of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        pullUpAtTheEnd(list, root.findViewById(R.id.refreshLayout_task_list));
        // the next page: 3 more disclosures waiting for review
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Index 4 is the fifth request: after the unfiltered reload, the pull-up asks for page
        // "2", sent as a string.
        assertEquals("2", backend.callsTo("/Api/Disclosure/GetDisclosureList").get(4).param("page"));

        // The list was scrolled to its end for the pull-up, so it is scrolled back so that row 2
        // gets a view holder again.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisclosureDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the row sent, so the content, the provider line and the picture
        // path shown come from what that intent carried.
        DisclosureDetailsActivity details = Robolectric.buildActivity(DisclosureDetailsActivity.class, opened).setup().get();
        Map<String, Object> third = backend.reviews.disclosures.get(2);
        assertEquals(third.get("F_DetailInfo"), ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("爆料人：" + third.get("F_Provider"), ((TextView) details.findViewById(R.id.tv_people)).getText().toString());
        String picture = ((TextView) details.findViewById(R.id.tv_pictures)).getText().toString();
        // The message argument prints the actual text if the check fails.
        assertTrue(picture, picture.endsWith("/files/disclosure3.jpg"));
    }

    @Test
    public void aRefusedListShowsTheLoadError() throws Exception {
        loginAs("u1");
        // Every list request now throws Backend.Failure, so the first load is refused.
        backend.on("/Api/Disclosure/GetDisclosureList", call -> {
            throw new Backend.Failure("服务器错误");
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReviewDisclosureFragment fragment = new ReviewDisclosureFragment("0");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View content = fragment.getView().findViewById(R.id.ll_comtent);
        // On failure the content container is hidden. Only one request is made, so the refusal is
        // not retried.
        waitFor(() -> content.getVisibility() == View.GONE);
        assertEquals(1, backend.callsTo("/Api/Disclosure/GetDisclosureList").size());
    }

    @Test
    public void returningFromADisclosureReloadsTheFirstPageOnce() throws Exception {
        loginAs("u1");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReviewDisclosureFragment fragment = new ReviewDisclosureFragment("0");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview_task_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row opens details with startActivityForResult, so the result can later be delivered
        // back to this activity.
        Intent opened = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The result arrives while the activity is stopped, as on return from a child screen.
        // Restarting then runs onResume as well. Two requests and ten rows mean the result and the
        // resume together cause just one reload, not two, and no second page is appended.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(opened, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        waitFor(() -> backend.callsTo("/Api/Disclosure/GetDisclosureList").size() >= 2);
        settle();
        assertEquals(2, backend.callsTo("/Api/Disclosure/GetDisclosureList").size());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedTabKeepsItsStatus() throws Exception {
        loginAs("u1");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReviewDisclosureFragment("0")).commitNow();
        controller.recreate();
        // The fragment is looked up again because the earlier reference belongs to the destroyed
        // activity.
        RecyclerView list = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getView().findViewById(R.id.recyclerview_task_list);
        waitFor(() -> backend.callsTo("/Api/Disclosure/GetDisclosureList").size() >= 2);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("0", backend.callsTo("/Api/Disclosure/GetDisclosureList").get(1).param("status"));
    }

    /** Scrolls the list to its end and pulls it up: the refresh layout asks for the next page. */
    static void pullUpAtTheEnd(RecyclerView list, View refresh) {
        // Scrolling to the last row and waiting until the list cannot move further down means the
        // drag starts at the list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        // All three events share down time t. The finger moves from y 300 to 100, an upward drag
        // of 200 px, which the refresh layout takes as a pull-up asking for the next page.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    static String rowText(RecyclerView list, int position, int id) {
        // The row may not be laid out yet, and waitFor idles the looper until its view holder
        // exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
