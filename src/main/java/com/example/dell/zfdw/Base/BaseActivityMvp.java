/*
 * The presenter is created before the base onCreate runs, so initView, setListener and doBusiness
 * can already use it.
 */
package com.example.dell.zfdw.Base;

import android.os.Bundle;

public abstract class BaseActivityMvp extends BaseActivity {

    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract BasePresenter createPresenter();
}
