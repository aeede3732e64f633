/*
 * Marker view for the column picker; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.act.columns;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface ColumnsMoreSelectView extends BaseView {
}
