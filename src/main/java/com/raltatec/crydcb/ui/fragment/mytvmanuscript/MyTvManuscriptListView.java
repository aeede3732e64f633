/*
 * A marker view type for the TV manuscript presenter; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.fragment.mytvmanuscript;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface MyTvManuscriptListView extends BaseView {
}
