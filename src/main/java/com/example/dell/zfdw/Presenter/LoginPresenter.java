/*
 * A presenter that adds nothing to BasePresenter.
 */
package com.example.dell.zfdw.Presenter;

import com.example.dell.zfdw.Base.BasePresenter;

public class LoginPresenter extends BasePresenter {
}
