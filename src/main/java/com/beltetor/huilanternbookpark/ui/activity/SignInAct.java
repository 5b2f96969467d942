/*
 * Signs a user in, either with phone and password or through QQ or WeChat authorization via the
 * Umeng social SDK, and reports back to the caller with result code 1000. Both paths post a JSON
 * body to UserApiService, store the returned login with saveUserInfo, and then fetch the user's
 * basic information with the stored user key, so the save must come first. The password path
 * closes the screen after a successful fetch. The third-party path closes it only when a phone
 * number is on file; otherwise it shows a dialog offering to bind one, and that dialog's buttons
 * route back into onClick.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.SimpleSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.entity.LoginEnt;
import com.beltetor.huilanternbookpark.ui.entity.UserBasicInformation;
import com.beltetor.huilanternbookpark.utils.AccountValidatorUtil;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//用户登录
public class SignInAct extends BaseActivity {

    /**
     * Views of the phone-binding dialog, looked up again each time showDialog builds a new dialog
     * and null before the first call.
     */
    private TextView tv_no, tv_yes, tv_toastContent;
    /**
     * Set by showDialog. The tv_no and tv_yes cases in onClick dismiss it, and those buttons exist
     * only once it has been shown.
     */
    private VideoSoundDialog mDialog = null;

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;//标题
    @BindView(R.id.tv_registerBtn)
    TextView tv_registerBtn;//注册按钮
    @BindView(R.id.tv_forgetThePasswordBtn)
    TextView tv_forgetThePasswordBtn;//忘记密码按钮

    @BindView(R.id.et_userPhone)
    EditText et_userPhone;//手机号码框
    @BindView(R.id.et_userPassword)
    EditText et_userPassword;//输入密码框
    @BindView(R.id.tv_singBtn)
    TextView tv_singBtn;//确认按钮

    @BindView(R.id.iv_qqSignBtn)
    ImageView iv_qqSignBtn;//QQ登录
    @BindView(R.id.iv_weixinSignBtn)
    ImageView iv_weixinSignBtn;//微信登录

    private LoginEnt mLoginEnt;
    @Override
    protected int initRootView() {
        return R.layout.sign_in_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getString(R.string.sign_in));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Forwards every activity result to UMShareAPI so the QQ or WeChat authorization started in
     * authorization can finish and reach its UMAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //结束当前界面
    public void returnFinish() {
        // Returns the launching intent itself, with a null "bitmap" extra added, as result code
        // 1000. It is called by the back button, the back key, a successful sign-in and onDestroy.
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap", null);
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(1000, intent);
        finish();
    }

    //密码登录
    public void goPasswordLogin(String phone, String password) {
        // Sends {"mobile": phone, "password": password} as a UTF-8 JSON body. The first USER_LOGIN
        // argument is whatever user key is stored at this moment, after onClick has called
        // clearUserState when a key was present.
        Map<String, String> param = new HashMap<String, String>();
        param.put("mobile", phone);
        param.put("password", password);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        // onErrorResumeNext hands stream errors to HttpResultFunc, defaultSchedulers sets the
        // threads, and bindToLifecycle ties the request to this activity's lifecycle.
        // ProgressSubscriber shows the loading text while the request runs.
        RetrofitManager.createService(UserApiService.class)
                .USER_LOGIN(getUserInfo().getUserKey(), requestBody)
                .onErrorResumeNext(new HttpResultFunc<LoginEnt>())
                .compose(TransformUtils.<LoginEnt>defaultSchedulers())
                .compose(this.<LoginEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<LoginEnt>(new SubscriberOnNextListener<LoginEnt>() {
                    @Override
                    public void onNext(LoginEnt loginent) {
                        // On a "success" status the login is saved before getInfo runs, because
                        // getInfo reads the user key and returns at once when it is empty. Any
                        // other status shows the server's msg.
                        if ("success".equals(loginent.getStatus())) {
                            saveUserInfo(loginent);
                            getInfo();
                        } else {
                            LoggerUtil.toast(SignInAct.this, loginent.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(SignInAct.this, getString(R.string.access_network_singin_error));
                    }
                }, this, getString(R.string.web_loading_singin)));
    }

    private void getInfo() {
        // Without a stored user key there is nothing to query, so the call is skipped and the
        // screen stays open.
        if (StringUtils.isEmpty(getUserInfo().getUserKey())) {
            return;
        }
        RetrofitManager.createService(UserApiService.class)
                .USER_INFO(getUserInfo().getUserKey())
                .onErrorResumeNext(new HttpResultFunc<UserBasicInformation>())
                .compose(TransformUtils.<UserBasicInformation>defaultSchedulers())
                .compose(this.<UserBasicInformation>bindToLifecycle())
                .subscribe(new SimpleSubscriber<UserBasicInformation>() {

                    @Override
                    public void onNext(UserBasicInformation
                                               userBasicInformation) {
                        if ("success".equals(userBasicInformation.getStatus())) {
                            // An account with WeChat unbound, QQ unbound and no mobile number gets
                            // its state cleared rather than saved. In both cases the screen then
                            // closes with returnFinish.
                            if ("false".equals(userBasicInformation.getInfo().getIs_weixin_bind())
                                    && "false".equals(userBasicInformation.getInfo().getIs_qq_bind())
                                    && StringUtils.isEmpty(userBasicInformation.getInfo().getMobile())) {
                                clearUserState();
                            } else {
                                saveInfo(userBasicInformation);
                            }
                            returnFinish();
                        } else if (409 == Integer.parseInt(userBasicInformation.getCode())) {
                            // Reached when the status is not "success" and the code parses to 409.
                            // Other failing codes leave everything as it is and the screen open.
                            clearUserState();
                        }
                    }
                });
    }

    // 授权登录
    private void authorization(final SHARE_MEDIA share_media, final String loginType, final String toast) {
        // Asks the Umeng SDK for the platform's user profile. The result arrives on one of these
        // callbacks after onActivityResult forwards the authorization screen's result.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            // 授权开始的回调
            public void onStart(SHARE_MEDIA platform) {
                Log.d("TAG", "onStart 授权开始");
            }

            @Override
            // 授权成功的回调
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("TAG", "onComplete 授权完成");
                // Each value comes from the platform's data map, and a key missing from it yields
                // null. The values go to thirdPartyLogin together with the login type and progress
                // text chosen in onClick.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refreshToken = data.get("refresh_token");
                String expiration = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");

                thirdPartyLogin(toast, loginType, openid, name, gender, access_token, uid, unionid, iconurl);
            }

            @Override
            // 授权失败的回调
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("TAG", "onError 授权失败");
                Log.d("TAG", "throwable== " + t.toString());
                LoggerUtil.toast(SignInAct.this, "登录失败");
            }

            @Override
            // 授权取消的回调
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("TAG", "onCancel 授权取消");
                LoggerUtil.toast(SignInAct.this, "登录取消");
            }
        });

    }

    //自定义Dialog,的样式
    public void showDialog(String strDialog) {
        // Builds a fresh dialog on every call, and only its own buttons can close it. Touches
        // outside are ignored, and keylistener swallows the back key even though the dialog is
        // cancelable.
        mDialog = new VideoSoundDialog(this, R.style.customDialog,
                R.layout.dialog_pop);

        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(keylistener);
        mDialog.setCancelable(true);
        tv_no = mDialog
                .findViewById(R.id.tv_no);
        tv_yes = mDialog
                .findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);

        // Both buttons report to this activity's onClick, where the tv_no and tv_yes cases handle
        // them.
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_toastContent.setText(strDialog);

    }

    // 拦截对话框的返回键
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        // Returning true for the first back-key event consumes it, so the dialog stays up.
        // Repeated events and other keys fall through to the default handling.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }

    };

    //通用接口-三方登陆
    public void thirdPartyLogin(String toast, String login_method, String openid, String nickname, String gender, String accessToken, String uid, String unionid, String headimgurl) {
        // The request carries the platform's identifiers and profile, login_method ("qq" or
        // "weixin" from onClick) and a fixed system_type of "android". The progress text is the
        // toast argument.
        Map<String, String> param = new HashMap<String, String>();
        param.put("login_method", login_method);
        param.put("openid", openid);
        param.put("nickname", nickname);
        param.put("gender", gender);
        param.put("accessToken", accessToken);
        param.put("uid", uid);
        param.put("unionid", unionid);
        param.put("headimgurl", headimgurl);
        param.put("system_type", "android");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
        RetrofitManager.createService(UserApiService.class)
                .USER_THIRDPART_IN(getUserInfo().getUserKey(), requestBody)
                .onErrorResumeNext(new HttpResultFunc<LoginEnt>())
                .compose(TransformUtils.<LoginEnt>defaultSchedulers())
                .compose(this.<LoginEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<LoginEnt>(new SubscriberOnNextListener<LoginEnt>() {
                    @Override
                    public void onNext(LoginEnt loginent) {
                        // On success the login is saved before getUserBasicInformation, which
                        // needs the stored user key. Unlike the password path, a non-success
                        // status shows nothing.
                        if ("success".equals(loginent.getStatus())) {
                            saveUserInfo(loginent);
                            getUserBasicInformation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(SignInAct.this, getString(R.string.access_network_singin_error));
                    }
                }, this, toast));
    }

    //通用接口-获得用户基本信息
    public void getUserBasicInformation() {
        if (StringUtils.isEmpty(getUserInfo().getUserKey())) {
            return;
        }
        RetrofitManager.createService(UserApiService.class)
                .USER_INFO(getUserInfo().getUserKey())
                .onErrorResumeNext(new HttpResultFunc<UserBasicInformation>())
                .compose(TransformUtils.<UserBasicInformation>defaultSchedulers())
                .compose(this.<UserBasicInformation>bindToLifecycle())
                .subscribe(new SimpleSubscriber<UserBasicInformation>() {
                    @Override
                    public void onNext(UserBasicInformation
                                               userBasicInformation) {
                        if ("success".equals(userBasicInformation.getStatus())) {
                            // Without a mobile number the user stays signed in, but the screen
                            // stays open with a dialog offering to bind one. Only when a number is
                            // present is the information saved and the screen closed.
                            if (StringUtils.isEmpty(userBasicInformation.getInfo().getMobile())) {
                                showDialog("您暂未绑定手机号,绑定后可进行\n相关会员操作,是否前去绑定？");
                            } else {
                                saveInfo(userBasicInformation);
                                returnFinish();
                            }

                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press reports result 1000 and finishes. The event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //执行back操作
            returnFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Calls returnFinish again after the superclass teardown, so this path also sets result
        // 1000.
        super.onDestroy();
        returnFinish();
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_registerBtn, R.id.tv_forgetThePasswordBtn, R.id.tv_singBtn,
            R.id.iv_qqSignBtn, R.id.iv_weixinSignBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                returnFinish();
                break;
            case R.id.tv_registerBtn:
                // RegisterAndForgetthepasswordAct is opened with "typePos" 1 here and 2 for the
                // forgotten-password button.
                Intent registerIntent = new Intent(this, RegisterAndForgetthepasswordAct.class);
                registerIntent.putExtra("typePos", 1);
                startActivity(registerIntent);
                break;
            case R.id.tv_forgetThePasswordBtn:
                Intent forgetPasswordIntent = new Intent(this, RegisterAndForgetthepasswordAct.class);
                forgetPasswordIntent.putExtra("typePos", 2);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.tv_singBtn://登录按钮
                String phone = et_userPhone.getText().toString();
                String password = et_userPassword.getText().toString();
                // Empty fields and a phone number that AccountValidatorUtil rejects each get their
                // own toast and send no request.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
                    LoggerUtil.toast(this, getString(R.string.login_phongandpawssno));
                } else {
                    if (!AccountValidatorUtil.isMobile(phone)) {//手机号码输入规范
                        LoggerUtil.toast(this, getString(R.string.access_no_phone));
                    } else {
                        // A key left from an earlier session is dropped with clearUserState before
                        // the new login is sent.
                        if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                            clearUserState();
                        }
                        goPasswordLogin(phone, password);
                    }
                }
                break;
            case R.id.iv_qqSignBtn:
                // The third argument is the progress text thirdPartyLogin shows while the server
                // call runs.
                authorization(SHARE_MEDIA.QQ, "qq", "QQ登录中...");
                break;
            case R.id.iv_weixinSignBtn:
                authorization(SHARE_MEDIA.WEIXIN, "weixin", "微信登录中...");
                break;
            case R.id.tv_no://绑定手机号 取消
                // Declining to bind a phone calls clearUserState on the third-party login that
                // getUserBasicInformation had left saved, and the screen stays open.
                mDialog.dismiss();
                //清除用户登录状态
                clearUserState();
                break;
            case R.id.tv_yes://绑定手机号 确定按钮
                // Accepting keeps the saved login and opens BindingNumAct on top of this screen,
                // which is not finished.
                mDialog.dismiss();
                Intent bindPhoneIntent = new Intent(this, BindingNumAct.class);//绑定手机号
                startActivity(bindPhoneIntent);
                break;
        }
    }
}
