/*
 * Adds nothing to BaseView; the list screen uses only its generic load callbacks.
 */
package com.raltatec.crydcb.ui.act.mytextmanuscript;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface MyTextManuscriptListView extends BaseView {
}
