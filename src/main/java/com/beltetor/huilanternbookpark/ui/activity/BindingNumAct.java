/*
 * Binds a mobile number to the logged-in user: one button requests a verification code for the
 * typed number, and another sends the number and code to the server. Both buttons first check for
 * empty input and run AccountValidatorUtil.isMobile, toasting instead of sending when a check
 * fails. Both requests send the stored user key, pass errors to HttpResultFunc, apply the
 * TransformUtils schedulers and are tied to this activity's lifecycle. The code reply is ignored.
 * A bind reply with status "success" saves the user, calls AppManager.finishAllActivity, opens
 * MainActivity and toasts.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.SimpleSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.entity.GetCode;
import com.beltetor.huilanternbookpark.ui.entity.LoginEnt;
import com.beltetor.huilanternbookpark.utils.AccountValidatorUtil;
import com.beltetor.huilanternbookpark.utils.AppManager;
import com.beltetor.huilanternbookpark.utils.CountDownTimerUtils;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindingNumAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.et_BindNum)
    EditText et_BindNum;
    @BindView(R.id.et_BindCode)
    EditText et_BindCode;
    @BindView(R.id.et_BindCodeBtn)
    TextView et_BindCodeBtn;
    @BindView(R.id.tv_btnBindNum)
    TextView tv_btnBindNum;

    @Override
    protected int initRootView() {
        return R.layout.binding_num_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText("绑定手机号");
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
     * 获取验证码数据
     */
    public void getVerificationCodeData() {
        // Sent as a map of parameters, unlike bindingPhone's JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_BindNum.getText().toString());//手机号
        RetrofitManager.createService(UserApiService.class).USER_CERTIFI_CATION(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc<GetCode>())
                .compose(TransformUtils.<GetCode>defaultSchedulers())
                .compose(this.<GetCode>bindToLifecycle())
                .subscribe(new SimpleSubscriber<GetCode>() {
                    // The reply is not used; the countdown started in onClick is the only
                    // feedback.
                    @Override
                    public void onNext(GetCode suc) {
                    }
                });
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     */
    public void bindingPhone(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("mobile", phone);
        // Code and mobile go as a JSON object with those two keys in a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        RetrofitManager.createService(UserApiService.class).USER_BINDING_PHONE(getUserInfo().getUserKey(), body)
                .onErrorResumeNext(new HttpResultFunc<LoginEnt>())
                .compose(TransformUtils.<LoginEnt>defaultSchedulers())
                .compose(this.<LoginEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginEnt>() {
                    @Override
                    public void onNext(LoginEnt loginent) {
                        // Only the exact status "success" counts; any other status shows the
                        // server's msg.
                        if ("success".equals(loginent.getStatus())) {
                            //保存用户信息
                            saveUserInfo(loginent);
                            AppManager.getInstance().finishAllActivity();
                            Intent intent = new Intent(BindingNumAct.this, MainActivity.class);
                            startActivity(intent);
                            LoggerUtil.toast(BindingNumAct.this, "绑定手机号成功!");
                        } else {
                            LoggerUtil.toast(BindingNumAct.this, loginent.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that reach here show a generic retry toast.
                        LoggerUtil.toast(BindingNumAct.this, "绑定手机号失败，请重试");
                    }
                }, this, getString(R.string.web_loading_singin)));
    }

    /**
     * 所有响应事件都在这里
     *
     * @param v 响应的View
     */
    @OnClick({R.id.iv_backBtn, R.id.et_BindCodeBtn, R.id.tv_btnBindNum})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.et_BindCodeBtn:
                if (!StringUtils.isEmpty(et_BindNum.getText().toString())) {
                    if (AccountValidatorUtil.isMobile(et_BindNum.getText().toString())) {
                        // Counts down 60000 ms in 1000 ms steps on the code button. It starts
                        // before the request, so it runs whatever the request returns.
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(getString(R.string.resend), et_BindCodeBtn, 60000, 1000);
                        mCountDownTimerUtils.start();
                        getVerificationCodeData();
                    } else {
                        LoggerUtil.toast(this, getString(R.string.access_no_phone));
                    }
                } else {
                    LoggerUtil.toast(this, getString(R.string.cell_phone));
                }
                break;
            case R.id.tv_btnBindNum:
                String phone = et_BindNum.getText().toString();
                String code = et_BindCode.getText().toString();
                // Emptiness is checked before the number format; the code's format is not checked
                // here.
                if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code)) {
                    if (AccountValidatorUtil.isMobile(phone)) {
                        bindingPhone(phone, code);
                    } else {
                        LoggerUtil.toast(this, getString(R.string.access_no_phone));
                    }
                } else {
                    LoggerUtil.toast(this, getString(R.string.not_be_empty));
                }
                break;

        }
    }
}
