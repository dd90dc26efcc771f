/*
 * Splash screen that shows a 5-second countdown ring and asks for runtime permissions, then
 * decides where to go. When the ring reports full progress, the activity rereads the stored
 * App_token. An empty token, or the text "null", opens LogingActivity; any other value opens
 * MainActivity, and the splash finishes either way. The permission result is ignored, so
 * navigation does not wait for it. isClick, set in onDestroy, stops the countdown from navigating
 * once the activity is gone.
 */
package com.example.dell.zfdw.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.dell.zfdw.Base.BaseActivity;
import com.example.dell.zfdw.MainActivity;
import com.example.dell.zfdw.R;
import com.example.dell.zfdw.Utils.CircleProgressbar;
import com.example.dell.zfdw.Utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.Cookie;

import rx.Subscription;

public class StartActivity extends BaseActivity {

    private CircleProgressbar mCircleProgressbar;
    private String userId;
    /**
     * Becomes true in onDestroy so that a countdown finishing later does not start another
     * activity.
     */
    private boolean isClick = false;
    /**
     * Cleared when the badge provider call throws.
     */
    private boolean mIsSupportedBadge = true;
    private List<Cookie> allCookies;
    private String stuname;
    private PersistentCookieStore Cookies;
    private String usernames;
    private String myuserId, Tell, cid, SignId, SutId;
    private Cookie myCookies;
    private Subscription subscribe;
    private String sid;
    private String smack;
    private String IMToken;
    private String phone;
    private SharedPreferencesUtil perferncesUtils;
    private String App_token;
    private Gson gson;
    private String IMtoken;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void HuaWeiVirtualButton() {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        gson = new Gson();
        perferncesUtils = new SharedPreferencesUtil(this);
        // Read from the same "App_token" key that GetSpData uses.
        IMToken = perferncesUtils.getValue("App_token", "");
        SignId = perferncesUtils.getValue("SignId", "");
        SutId = perferncesUtils.getValue("SutId", "");
        GetSpData();
        mCircleProgressbar = findViewById(R.id.tv_red_skip);
        mCircleProgressbar.setOutLineColor(Color.TRANSPARENT);
        mCircleProgressbar.setInCircleColor(Color.parseColor("#505559"));
        mCircleProgressbar.setProgressColor(Color.parseColor("#1BB079"));
        mCircleProgressbar.setProgressLineWidth(5);
        // COUNT mode with 5000 ms gives the five-second run; listener id 1 must match the what ==
        // 1 check in progressListener.
        mCircleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT);
        mCircleProgressbar.setTimeMillis(5000);
        mCircleProgressbar.setOnClickListener(this);
        mCircleProgressbar.reStart();
        mCircleProgressbar.setCountdownProgressListener(1, progressListener);
        checkPermissionRequest(this);
    }

    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            // Progress 100 marks the end of the countdown; other ids and partial progress are
            // ignored.
            if (what == 1 && progress == 100 && !isClick) {

                // The token is reloaded here rather than reusing the value from initView, so the
                // check sees what is stored when the countdown ends.
                GetSpData();
                // The "null" check covers tokens that LogingActivity saved as text when the server
                // returned no token.
                if (App_token.equals("") || App_token.equals("null")) {
                    Intent intent = new Intent(StartActivity.this, LogingActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    /**
     * Loads App_token with "" as the default, so a missing key routes to login.
     */
    private void GetSpData() {
        App_token = perferncesUtils.getValue("App_token", "");
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClick = true;
    }

    /**
     * Sends the package name, a fixed class name and the count to a launcher content provider
     * through ContentResolver.call. Any exception, for example on a launcher without that
     * provider, marks badges as unsupported.
     */
    public void setBadgeNum(int num) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", getApplicationContext().getPackageName());
            bundle.putString("class", "com.chaychan.bottombarlayout.Activity.StartActivity");
            bundle.putInt("badgenumber", num);
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/ba" +
                    "dge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            mIsSupportedBadge = false;
        }
    }


    /**
     * Requests seven permissions in one prompt flow; with request, the observable emits a single
     * Boolean that is true only if all are granted.
     */
    public void checkPermissionRequest(StartActivity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // 拒绝后，不再询问，那么下次将不能再申请该权限
        rxPermission.setLogging(true);
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,   //存储
                Manifest.permission.CALL_PHONE,   //电话
                Manifest.permission.ACCESS_COARSE_LOCATION, //定位权限
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,  //录音
                Manifest.permission.CAMERA//相机
        )
                .subscribe(new Consumer<Boolean>() {
                    // The grant result is not used, so denying permissions does not change the
                    // splash flow.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }
}
