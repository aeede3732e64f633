/*
 * Starts AddCommentsActivity with manuscript id "c14" in the "manuscriptdid" extra, types a note,
 * taps the right-hand title button and waits for the screen to finish. It then checks RESULT_OK
 * and that the backend's first recorded note carries both the id and the text.
 */
package com.raltatec.crydcb.text;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.raltatec.crydcb.R;
import com.raltatec.crydcb.testing.StandInTest;
import com.raltatec.crydcb.ui.act.addcomments.AddCommentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A note on a manuscript: typed, sent for the manuscript named, the screen closes with RESULT_OK. */
public class AddCommentsActivityTest extends StandInTest {

    @Test
    public void addsTheNoteTyped() throws Exception {
        loginAs("u1");
        AddCommentsActivity activity = Robolectric.buildActivity(AddCommentsActivity.class,
                new Intent().putExtra("manuscriptdid", "c14")).setup().get();
        ((EditText) activity.findViewById(R.id.et_comments)).setText("第二段需核实");
        activity.findViewById(R.id.tv_right).performClick();
        // Waiting for isFinishing means the send's reply has been handled before the result code
        // and the stored note are checked.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c14", backend.texts.notes.get(0).get("contentid"));
        assertEquals("第二段需核实", backend.texts.notes.get(0).get("notes"));
    }
}
