/*
 * Sends the menu-list request through BaseReq with an observer that writes the name of whichever
 * callback fired into heard, then waits until heard is non-empty and compares it. Because every
 * callback appends, a single expected string shows that only that one callback had fired when the
 * wait ended.
 */
package com.raltatec.crydcb.base;

import com.raltatec.crydcb.api.BaseReq;
import com.raltatec.crydcb.base.mvp.BaseModel;
import com.raltatec.crydcb.base.mvp.BaseObserver;
import com.raltatec.crydcb.bean.appmenu.AppMenuBean;
import com.raltatec.crydcb.testing.StandInTest;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How a reply from the server is sorted: data, no data, a refusal, no server.
 */
public class BaseObserverTest extends StandInTest {
    /**
     * Written from the request's callbacks and polled by waitFor; JUnit makes a new test instance
     * for each test, so it starts empty each time.
     */
    private final StringBuilder heard = new StringBuilder();

    private BaseObserver<BaseModel<List<AppMenuBean>>> menuObserver() {
        return new BaseObserver<BaseModel<List<AppMenuBean>>>(null) {
            @Override
            public void onSuccess(BaseModel<List<AppMenuBean>> o) {
                // Reads F_Code from the first item, which holds only if the data arrives as typed
                // AppMenuBean objects.
                heard.append("success:").append(o.getData().get(0).getF_Code());
            }

            @Override
            public void onEmpty(BaseModel<List<AppMenuBean>> o) {
                heard.append("empty");
            }

            @Override
            public void onError(String msg) {
                heard.append("error:").append(msg);
            }
        };
    }

    @Test
    public void dataGoesToSuccessAsTheObserversType() throws Exception {
        loginAs("u1");
        BaseReq.getInstance().requestFunctionalAuthorityList(menuObserver(), "0");
        waitFor(() -> heard.length() > 0);
        assertEquals("success:1021", heard.toString());
    }

    @Test
    public void noDataGoesToEmpty() throws Exception {
        loginAs("u1");
        // A parent id that has no menu children yields no data, and that case must go to onEmpty
        // rather than onSuccess.
        BaseReq.getInstance().requestFunctionalAuthorityList(menuObserver(), "no-such-parent");
        waitFor(() -> heard.length() > 0);
        assertEquals("empty", heard.toString());
    }

    @Test
    public void aRefusalGoesToErrorWithTheServersInfo() {
        // There is no loginAs here, so the server refuses the request, and its info text must
        // reach onError unchanged.
        BaseReq.getInstance().requestFunctionalAuthorityList(menuObserver(), "0");
        waitFor(() -> heard.length() > 0);
        assertEquals("error:未登录或用户不存在", heard.toString());
    }

    @Test
    public void noServerGoesToError() throws Exception {
        // With the backend shut down the request cannot connect, so only the "error:" prefix is
        // checked, because the rest of the message comes from the failure itself.
        backend.shutdown();
        BaseReq.getInstance().requestFunctionalAuthorityList(menuObserver(), "0");
        waitFor(() -> heard.length() > 0);
        assertTrue(heard.toString(), heard.toString().startsWith("error:"));
    }
}
