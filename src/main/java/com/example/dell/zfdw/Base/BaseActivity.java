/*
 * An abstract activity that runs one fixed setup order in onCreate. It reads the intent extras,
 * calls the HuaWeiVirtualButton hook, takes a view from bindView or inflates bindLayout, sets it
 * as content, then calls initView, setListener and doBusiness. The activity is also a click
 * listener that forwards every click to widgetClick.
 */
package com.example.dell.zfdw.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent carries no extras, so initParms must accept null.
        initParms(getIntent().getExtras());
        HuaWeiVirtualButton();
        View view = bindView();
        // Subclasses return null from bindView to use a layout resource instead. Inflating with a
        // null parent drops the root's layout_ attributes.
        if (view == null) {
            view = getLayoutInflater().inflate(bindLayout(), null);
        }
        setContentView(view);
        initView(view, savedInstanceState);
        setListener();
        doBusiness(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public abstract void widgetClick(View v);

    public abstract void initParms(Bundle parms);

    protected abstract void HuaWeiVirtualButton();

    public abstract View bindView();

    public abstract int bindLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract void doBusiness(Context mContext);

    public abstract void setListener();
}
