package com.raltatec.crydcb.review;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.videoplay.JZVideoPlayActivity;
import com.raltatec.crydcb.ui.fragment.videolibrary.livereview.LiveReviewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.raltatec.crydcb.review.ReviewDisclosureTest.pullUpAtTheEnd;
import static com.raltatec.crydcb.review.ReviewDisclosureTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: the live review tab lists the recordings, loads more, searches and plays one.
 */
public class LiveReviewTest extends StandInTest {

    @Test
    public void listsSearchesAndPlaysARecording() throws Exception {
        loginAs("u1");
        // Record 2's address is made https before the fragment exists, so the list it fetches
        // already carries the secure form.
        String secure = "https://" + backend.reviews.liveReviews.get(2).get("F_StreamUrl");
        backend.reviews.liveReviews.get(2).put("F_StreamUrl", secure);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveReviewFragment fragment = new LiveReviewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.recyclerview_livereview_list);

        // The first page holds ten recordings.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        Map<String, Object> first = backend.reviews.liveReviews.get(0);
        assertEquals(first.get("F_FullName"), rowText(list, 0, R.id.tv_name));

        // the second recording has no stream address yet
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("未获取到下载地址", ShadowToast.getTextOfLatestToast());
        // No activity is started for a row without an address.
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the click just before it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(JZVideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://" + first.get("F_StreamUrl"), opened.getStringExtra("videoPath"));
        // The player is built from the exact intent the row sent, so this checks the hand-over of
        // the title and the path as well.
        JZVideoPlayActivity player = Robolectric.buildActivity(JZVideoPlayActivity.class, opened).setup().get();
        assertEquals(first.get("F_FullName"), ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://" + first.get("F_StreamUrl"), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        // A secure address is played as it is.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // The earlier waitFor makes sure row 2 has a view holder before it is clicked.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(secure, shadowOf(activity).getNextStartedActivity().getStringExtra("videoPath"));

        pullUpAtTheEnd(list, root.findViewById(R.id.refreshLayout_livereview_list));
        // 12 = the first page of 10 + 2 rows from the second page.
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // With the search box empty, a click only shows the prompt toast.
        root.findViewById(R.id.ll_search).performClick();
        assertEquals("请输入名称或标签搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_search)).setText("会议");
        root.findViewById(R.id.ll_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Index 2 is the third list request (first page, second page, then the search), so the
        // search is sent as a new request with its keyword.
        assertEquals("会议", backend.callsTo("/Api/APP/GetLiveReviewList").get(2).param("keyword"));
    }
}
