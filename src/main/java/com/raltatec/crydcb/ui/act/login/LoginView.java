package com.raltatec.crydcb.ui.act.login;

import com.raltatec.crydcb.base.mvp.BaseView;

/**
 * The log-in screen: the IM signature, the login and its menu come back through BaseView by flag.
 */
public interface LoginView extends BaseView {
}
