/*
 * Marker view type that declares nothing beyond what BaseView already has.
 */
package com.raltatec.crydcb.ui.act.newsclues.clueslist;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface CluesListView extends BaseView {
}
