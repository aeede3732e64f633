/*
 * Tests three presenters (issuance, publish library and clue list) against the in-process backend,
 * all sharing one recording view. Heard implements all three view interfaces. Each callback
 * appends "kind:flag" to said and the callback's payload to data. Each request is followed by
 * await, which idles the main looper until the given total number of callbacks has arrived, so
 * assertions can read said by index or take the newest payload with last(). The assertions check
 * both what reaches the view and what the backend recorded or returned. Two tests put user u1 into
 * LoginContext first; the library test does not.
 */
package com.raltatec.crydcb.publish;

import com.raltatec.crydcb.bean.content.AssociatedContentListBean;
import com.raltatec.crydcb.bean.issuancerecord.WeChatWeiBoListBean;
import com.raltatec.crydcb.cache.LoginContext;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.issuance.IssuancePresenter;
import com.raltatec.crydcb.ui.act.issuance.IssuanceView;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListPresenter;
import com.raltatec.crydcb.ui.act.newsclues.clueslist.CluesListView;
import com.raltatec.crydcb.ui.act.publishinglibrary.PublishLibraryPresenter;
import com.raltatec.crydcb.ui.act.publishinglibrary.PublishLibraryView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: the publishing calls a caller makes with its own view handed in.
 */
public class PublishingCallsTest extends StandInTest {
    /** Records what the presenter reports, as "kind:flag". */
    static class Heard implements IssuanceView, PublishLibraryView, CluesListView {
        /**
         * One entry per callback, in arrival order, so said.get(i) is the (i+1)-th report in the
         * test.
         */
        final List<String> said = new ArrayList<>();
        /**
         * Kept in step with said: the same index holds the payload of the same callback.
         */
        final List<Object> data = new ArrayList<>();

        /**
         * Both lists grow together, so said.get(i) and data.get(i) always describe the same
         * callback.
         */
        private void hear(String kind, Object object, int flag) {
            said.add(kind + ":" + flag);
            data.add(object);
        }

        public void loadStart(Object o, int flag) {
            hear("start", o, flag);
        }

        public void loadFail(Object o, int flag) {
            // The payload goes into the kind text, so a refusal's message appears in said, as in
            // "fail 账号不存在:1".
            hear("fail " + o, o, flag);
        }

        public void loadSuccess(Object o, int flag) {
            hear("success", o, flag);
        }

        public void loadEmpty(Object o, int flag) {
            hear("empty", o, flag);
        }

        /**
         * Unchecked: the caller's T must match the element type of the newest payload, or a
         * ClassCastException appears where an element is read.
         */
        @SuppressWarnings("unchecked")
        <T> List<T> last() {
            // Throws IndexOutOfBoundsException if no callback has arrived yet, so call it only
            // after await.
            return (List<T>) data.get(data.size() - 1);
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so every test starts with empty
     * lists.
     */
    private final Heard view = new Heard();

    private void await(int count) {
        // The count is cumulative over the whole test: after two callbacks, await(3) waits for
        // exactly one more.
        waitFor(() -> view.said.size() >= count);
    }

    @Test
    public void listsWeChatAndWeiboAccountsAndPublishesToThem() throws Exception {
        loginAs("u1");
        IssuancePresenter presenter = new IssuancePresenter(view);
        // The flag comes back unchanged as the suffix of "success:4", which ties each report to
        // its request.
        presenter.requestGetWeChatList(4);
        await(1);
        List<WeChatWeiBoListBean> weChats = view.last();
        // Checks three things in one string: the callback kind with its flag, the first account's
        // id and the second account's name.
        assertEquals("success:4 wx1 新闻公众号", view.said.get(0) + " " + weChats.get(0).getId() + " " + weChats.get(1).getName());
        presenter.requestGetWeiBoList(5);
        await(2);
        List<WeChatWeiBoListBean> weibos = view.last();
        assertEquals("success:5 融媒微博", view.said.get(1) + " " + weibos.get(0).getName());

        // The backend records the release fields, and the assertion below reads cid, targetWechats
        // and showCoverPic back from its first WeChat release.
        presenter.requestIssuanceContentWeChat(6, "c1", "true", "true", "false", "wx1,wx2", "", "0");
        await(3);
        presenter.requestIssuanceContentMicroBlog(7, "要闻1", "c1", "wb1", "简介", "正文");
        await(4);
        // A successful release is reported through loadEmpty with the request's flag (6, then 7),
        // not through loadSuccess.
        assertEquals("[empty:6, empty:7]", view.said.subList(2, 4).toString());
        assertEquals("c1 wx1,wx2 true", backend.publishing.weChatReleases.get(0).get("cid") + " "
                + backend.publishing.weChatReleases.get(0).get("targetWechats") + " " + backend.publishing.weChatReleases.get(0).get("showCoverPic"));
        assertEquals("wb1 要闻1 正文", backend.publishing.weiboReleases.get(0).get("targetWeibo") + " "
                + backend.publishing.weiboReleases.get(0).get("title") + " " + backend.publishing.weiboReleases.get(0).get("text"));

        // A refusal reaches the view with flag 1.
        presenter.requestIssuanceContentWeChat(6, "c1", "true", "true", "false", "wx9", "", "0");
        await(5);
        // The refused request was sent with flag 6, yet the report carries 1.
        assertEquals("fail 账号不存在:1", view.said.get(4));
    }

    @Test
    public void releaseLibraryReturnsTheMatchingPage() {
        PublishLibraryPresenter presenter = new PublishLibraryPresenter(view);
        // Flag 2, page 1, and keyword "市长" with no column: exactly one row matches.
        presenter.requestReleaseLibrary(2, 1, "市长", "");
        await(1);
        List<AssociatedContentListBean> found = view.last();
        assertEquals("success:2 1 c3 市长调研3 新闻", view.said.get(0) + " " + found.size() + " " + found.get(0).getF_Id()
                + " " + found.get(0).getF_Title() + " " + found.get(0).getF_ColumnName());

        // Filtering by column col2 alone returns six rows; the sixth row's column id is checked.
        presenter.requestReleaseLibrary(2, 1, "", "col2");
        await(2);
        List<AssociatedContentListBean> inColumn = view.last();
        assertEquals(6, inColumn.size());
        assertEquals("col2", inColumn.get(5).getF_ColumnId());

        // With no filters, page 2 holds only two rows.
        presenter.requestReleaseLibrary(3, 2, "", "");
        await(3);
        assertEquals(2, view.<AssociatedContentListBean>last().size());

        // A keyword that matches nothing is reported as loadEmpty with the request's flag 3.
        presenter.requestReleaseLibrary(3, 1, "没有这篇", "");
        await(4);
        assertEquals("empty:3", view.said.get(3));
    }

    @Test
    public void menuPermissionsGoToTheirOwnSlots() throws Exception {
        loginAs("u1");
        CluesListPresenter clues = new CluesListPresenter(view);
        // Each of these three permission requests reports success with its own flag.
        clues.requestFunctionalAuditAuthority(3, "m1031");
        await(1);
        clues.requestFunctionalAuthority(4, "m1031");
        await(2);
        new PublishLibraryPresenter(view).requestFunctionalAuthority(5, "m1013");
        await(3);
        // None of the first three calls fills the text-library menu list, which is still empty
        // here.
        assertEquals("[success:3, success:4, success:5] []", view.said + " " + LoginContext.getAppTextManuscriptLibraryMenuBean());
        // Only this request fills the text-library menu list in LoginContext, which then holds
        // three entries, one containing "10311".
        clues.requestFunctionalTextLibraryAuthority(2, "m1031");
        await(4);
        assertEquals(3, LoginContext.getAppTextManuscriptLibraryMenuBean().size());
        assertTrue(LoginContext.getAppTextManuscriptLibraryMenuBean().toString().contains("10311"));
    }
}
