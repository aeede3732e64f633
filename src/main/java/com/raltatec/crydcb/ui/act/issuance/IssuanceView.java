/*
 * View contract under this name; it adds nothing to BaseView.
 */
package com.raltatec.crydcb.ui.act.issuance;

import com.raltatec.crydcb.base.mvp.BaseView;

public interface IssuanceView extends BaseView {
}
