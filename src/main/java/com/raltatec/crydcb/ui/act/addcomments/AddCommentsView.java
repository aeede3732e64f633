/*
 * Marker view for the comment screen; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.act.addcomments;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface AddCommentsView extends BaseView {
}
