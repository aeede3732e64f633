/*
 * A marker view type for the live-review presenter; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.fragment.videolibrary.livereview;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface LiveReviewView extends BaseView {
}
