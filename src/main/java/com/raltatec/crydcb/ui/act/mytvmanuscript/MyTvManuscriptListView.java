/*
 * Adds nothing to BaseView; it types the TV manuscript list screen's presenter.
 */
package com.raltatec.crydcb.ui.act.mytvmanuscript;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface MyTvManuscriptListView extends BaseView {
}
