/*
 * Marker view type for TextManuscriptDetailsPresenter; it adds nothing beyond BaseView.
 */
package com.raltatec.crydcb.ui.act.textmanuscriptdetail;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface TextManuscriptDetailsView extends BaseView {
}
