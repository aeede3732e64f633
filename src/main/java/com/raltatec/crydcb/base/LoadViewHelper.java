/*
 * Swaps a content view with a centred text note that it inserts beside the content in the same
 * parent. showEmpty and showError hide the content and set the note's text; showContent reverses
 * that.
 */
package com.raltatec.crydcb.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltatec.crydcb.R;

/**
 * Shows a screen's content view, or in its place a note that there is nothing to show or that
 * loading failed; tapping the failure note retries.
 */
public class LoadViewHelper {
    private final View content;
    private final TextView note;

    public LoadViewHelper(View content, View.OnClickListener retry) {
        this.content = content;
        note = new TextView(content.getContext());
        note.setGravity(Gravity.CENTER);
        note.setVisibility(View.GONE);
        note.setOnClickListener(v -> {
            // A tap retries only when the note shows the load_error text, found by comparing
            // against that string, so the empty note ignores taps.
            if (note.getText().toString().equals(content.getContext().getString(R.string.load_error))) {
                // The content comes back before retry runs, so the retry handler starts from the
                // normal view.
                showContent();
                retry.onClick(v);
            }
        });
        ViewGroup parent = (ViewGroup) content.getParent();
        // The content must have a ViewGroup parent. The note goes just after it with the same
        // layout params, so it takes the same place when shown.
        parent.addView(note, parent.indexOfChild(content) + 1, content.getLayoutParams());
    }

    public void showContent() {
        note.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        show(R.string.load_empty);
    }

    public void showError() {
        show(R.string.load_error);
    }

    private void show(int text) {
        content.setVisibility(View.GONE);
        note.setText(text);
        note.setVisibility(View.VISIBLE);
    }
}
