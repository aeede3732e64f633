/*
 * Logs in as u1, whose stored password is 123456, then submits twice from the same screen and
 * reads the server's stored password and its recorded UpdateUserPwd calls after each try.
 */
package com.raltatec.crydcb.account;

import android.widget.EditText;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.modifypassword.ModifyPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Changing the password: a wrong old password is refused with the server's word, the right one
 * changes the password on the stand-in and closes the screen.
 */
public class ModifyPasswordActivityTest extends StandInTest {

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() throws Exception {
        loginAs("u1");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        EditText oldPassword = activity.findViewById(R.id.et_old_password);
        EditText newPassword = activity.findViewById(R.id.et_new_password);

        // 000000 is the wrong old password. The refusal toast comes back from the server, so the
        // test waits for it before checking that the screen stayed open and the password is
        // unchanged.
        oldPassword.setText("000000");
        newPassword.setText("654321");
        activity.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("123456", backend.accounts.user("u1").get("password"));

        // The new password is still 654321, now paired with the right old password.
        oldPassword.setText("123456");
        activity.findViewById(R.id.tv_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend.accounts.user("u1").get("password"));
        // This is the second recorded UpdateUserPwd call, at index 1, and it must carry the
        // logged-in user's id as userid.
        assertEquals("u1", backend.callsTo("/Api/APP/UpdateUserPwd").get(1).param("userid"));
    }
}
