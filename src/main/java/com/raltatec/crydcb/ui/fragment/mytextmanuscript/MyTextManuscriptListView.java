/*
 * A marker view type for the text manuscript presenter; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.fragment.mytextmanuscript;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface MyTextManuscriptListView extends BaseView {
}
