/*
 * Login screen that sends a phone number and password to the server, but only after the user has
 * agreed to the privacy policy. typeId holds that agreement: initView sets it to 2 and hides the
 * agreement row when a stored "Privacy" value exists, and otherwise tapping the row toggles it.
 * postByOkGo posts the credentials with the JPush registration ID and parses the reply with Gson
 * into LogingBean. On code 200 it saves the token and profile fields through
 * SharedPreferencesUtil, opens MainActivity and finishes. The loading dialog is shown before the
 * request and dismissed on every callback path.
 */
package com.example.dell.zfdw.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.dell.zfdw.Base.BaseActivityMvp;
import com.example.dell.zfdw.Base.BasePresenter;
import com.example.dell.zfdw.Bean.LogingBean;
import com.example.dell.zfdw.MainActivity;
import com.example.dell.zfdw.Presenter.LoginPresenter;
import com.example.dell.zfdw.R;
import com.example.dell.zfdw.Utils.LoadingDialog;
import com.example.dell.zfdw.Utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LogingActivity extends BaseActivityMvp {

    private TextView zc;
    private String APP_token;
    private int SchoolId;
    private String SignId;
    private String StuName;
    private int SutId;
    private String UserId;
    private String Username;
    private LoadingDialog loadingDialog;
    private Gson gson;
    private LinearLayout login;
    private EditText phonenumber,password;
    private String puid;
    private int CompanyId;
    private String CompanyName;
    private String ImageUrl;
    /**
     * typeId is 1 while the policy is not accepted and 2 once it is; the login click checks only
     * this value, never the type flag.
     */
    private int Id,EmployeeId,typeId=1;
    private String DeptIds;
    private LinearLayout ll_gys;
    /**
     * Mirrors the tick shown on iv; the ll_gys toggle reads it to decide whether to untick or
     * tick.
     */
    private boolean type=false;
    private ImageView iv;
    private String Privacy;
    private TextView newpassword;
    private SharedPreferencesUtil perferncesUtils;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.zc:
                startActivity(new Intent(LogingActivity.this,RegisterActivity.class));
                break;
            case R.id.login:
                // Consent is checked before the fields, so with no consent the user sees only the
                // policy toast, even when the fields are filled in. Fields are trimmed first, so
                // input of only spaces counts as empty.
                if (typeId==2){
                    String phone = phonenumber.getText().toString().trim();
                    String pwd = password.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)){
                        Toast.makeText(this, "账号和密码不能为空!", Toast.LENGTH_SHORT).show();
                    }else {
                        // Every branch of the request callback dismisses this dialog, including
                        // the JSON-parse failure and onError.
                        loadingDialog.show();
                        postByOkGo(phone,pwd);
                    }
                }else {
                    Toast.makeText(this, "您没有勾选<示例监控隐私政策>", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_gys:
                //1代表不 2代表同意
                if (type){
                    iv.setBackgroundResource(R.mipmap.ic_common_right_default);
                    type=false;
                    typeId=1;
                }else {
                    // Ticking also opens the policy page in an external viewer through
                    // ACTION_VIEW, while unticking only resets the icon and flags.
                    iv.setBackgroundResource(R.mipmap.ic_common_right_selected);
                    type=true;
                    String urlStr="http://app-server.example:8080/yszc.html";
                    Uri uri = Uri.parse(urlStr);
                    Intent it = new  Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                    typeId=2;
                }
                break;
            case R.id.newpassword:
                startActivity(new Intent(LogingActivity.this,NewPasswordActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void HuaWeiVirtualButton() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.loging_activity;
    }

    @Override
    protected void initView(View view,Bundle savedInstanceState) {
        perferncesUtils = new SharedPreferencesUtil(this);
        zc = findViewById(R.id.zc);
        newpassword = findViewById(R.id.newpassword);
        phonenumber = findViewById(R.id.name);
        Privacy = perferncesUtils.getValue("Privacy", "");
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        ll_gys = findViewById(R.id.ll_gys);
        iv = findViewById(R.id.iv);
        gson = new Gson();
        loadingDialog = new LoadingDialog(this,"登陆中...", R.mipmap.ic_dialog_loading);
        // A stored Privacy value counts as prior consent: the row is hidden, so it cannot be
        // toggled off, and login is allowed at once.
        if (TextUtils.isEmpty(Privacy)){
            ll_gys.setVisibility(View.VISIBLE);
        }else {
            ll_gys.setVisibility(View.GONE);
            typeId=2;
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void setListener() {
        zc.setOnClickListener(this);
        login.setOnClickListener(this);
        ll_gys.setOnClickListener(this);
        newpassword.setOnClickListener(this);
        iv.setOnClickListener(this);
    }


    //TODO 登陆接口
    private void postByOkGo(String phone,String pwd) {
        // Appending "" in the params below turns a null registration ID into the text "null", so
        // pushId is never absent from the form.
        puid = JPushInterface.getRegistrationID(this);
        OkGo.<String>post("http://app-server.example:8080/position/user/login")
                .tag(this)//
                .cacheMode(CacheMode.NO_CACHE)
                .params("username", phone)
                .params("pwd", pwd)
                .params("pushId",puid+"")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogingBean logingBean = gson.fromJson(s, LogingBean.class);
                            // Appending "" to the code compares it as text whatever type getCode
                            // returns; for example a code of 200 becomes "200" and matches.
                            if (TextUtils.equals("200", logingBean.getCode() + "")) {
                                APP_token = logingBean.getData().getToken();
                                SchoolId = logingBean.getData().getSchoolId();
                                SignId = logingBean.getData().getSignId();
                                StuName = logingBean.getData().getStuName();
                                SutId = logingBean.getData().getSutId();
                                UserId = logingBean.getData().getUserId() + "";
                                Username = logingBean.getData().getUserName();
                                ImageUrl = logingBean.getData().getAvatar();


                                // Every value is stored as text with "" appended, so a null field
                                // is saved as "null". StartActivity treats a token of "null" the
                                // same as an empty one, which sends the user back to login.
                                perferncesUtils.setValue("App_token",APP_token+"");
                                perferncesUtils.setValue("SchoolId",SchoolId+"");
                                perferncesUtils.setValue("SignId",SignId+"");
                                perferncesUtils.setValue("StuName",StuName+"");
                                perferncesUtils.setValue("SutId",SutId+"");
                                perferncesUtils.setValue("UserId",UserId+"");
                                perferncesUtils.setValue("Username",Username+"");
                                perferncesUtils.setValue("ImageUrl",ImageUrl+"");


                                loadingDialog.dismiss();
                                Toast.makeText(LogingActivity.this, "登录成功!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(LogingActivity.this,MainActivity.class));
                                // finish removes the login screen, so Back from MainActivity does
                                // not return here.
                                finish();
                            } else if (TextUtils.equals("1006", logingBean.getCode() + "")) {
                                loadingDialog.dismiss();
                                Toast.makeText(LogingActivity.this, "手机号或密码错误，请重新输入!", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals("1005", logingBean.getCode() + "")) {
                                loadingDialog.dismiss();
                                Toast.makeText(LogingActivity.this, "手机号未注册!", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals("1007", logingBean.getCode() + "")) {
                                loadingDialog.dismiss();
                                Toast.makeText(LogingActivity.this, "手机格式错误!", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingDialog.dismiss();
                                Toast.makeText(LogingActivity.this, "登录失败!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures also close the dialog without a toast, so the
                        // user can simply tap login again.
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });

    }

}
