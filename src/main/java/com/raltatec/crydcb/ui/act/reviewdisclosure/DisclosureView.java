/*
 * A screen that hears back from its presenter only through BaseView's four load callbacks.
 */
package com.raltatec.crydcb.ui.act.reviewdisclosure;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface DisclosureView extends BaseView {
}
