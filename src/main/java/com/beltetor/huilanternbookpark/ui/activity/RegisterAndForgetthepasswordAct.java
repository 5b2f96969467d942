/*
 * Serves both account registration and password reset, chosen by the integer intent extra typePos:
 * 2 selects reset, and any other value, including a missing extra that defaults to 0, selects
 * register. The mode decides the title and labels in initTitle, which endpoint sends the SMS code,
 * and which endpoint and JSON key carry the password. onClick validates input before anything is
 * sent. Tapping the count-down view checks the phone, starts a 60-second timer and requests a
 * code; tapping the submit view checks all four fields and calls registerData. Both requests run
 * through the same chain of error mapping, scheduler and lifecycle composition, and onDestroy
 * cancels any running timer.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.utils.AccountValidatorUtil;
import com.beltetor.huilanternbookpark.utils.CountDownTimerUtils;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册和忘记密码
 */

public class RegisterAndForgetthepasswordAct extends BaseActivity {

    /**
     * Filled in by RegisterAndForgetthepasswordAct_ViewBinding; these fields stay null until
     * binding and again after unbind.
     */
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.et_resPhone)
    EditText et_resPhone;
    @BindView(R.id.tv_btnResAndforget)
    TextView tv_btnResAndforget;
    /**
     * The binding class casts this view to TextView, so its type here and there must match.
     */
    @BindView(R.id.et_resCode)
    TextView et_resCode;
    @BindView(R.id.et_resPassword)
    EditText et_resPassword;
    @BindView(R.id.et_resrepeatPassword)
    EditText et_resrepeatPassword;
    @BindView(R.id.tv_countDown)
    TextView tv_countDown;
    @BindView(R.id.tv_newPassword)
    TextView tv_newPassword;
    @BindView(R.id.tv_RepeatnewPassword)
    TextView tv_RepeatnewPassword;
    /**
     * Created on a tap of tv_countDown that passes the phone checks; null until then, which
     * onDestroy checks for.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int initRootView() {
        return R.layout.register_lay;
    }

    @Override
    protected void initTitle() {
       // Only typePos 2 replaces the two password labels; in register mode they keep the layout's
       // own text.
       if (getIntent().getIntExtra("typePos", 0)==2){
            tv_newPassword.setText(getString(R.string.res_res_newPass));
            tv_RepeatnewPassword.setText(getString(R.string.res_res_newRepPass));
            tv_mainActTitle.setText(getString(R.string.sign_in_forgetthetasswordBtn));
        } else {
            tv_mainActTitle.setText(getString(R.string.sign_in_registerBtn));
        }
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
     *  获取验证码
     */
    public void getVerificationCodeData() {
        // onClick calls this only after the phone has passed its empty and mobile-format checks;
        // the text is sent as typed.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_resPhone.getText().toString());
        // Reset mode asks USER_UPDATE_PASSWORD_CODE for the code and register mode asks
        // USER_CERTIFI_CATION; both get the stored user key and the same one-entry map.
        if(getIntent().getIntExtra("typePos", 0)==2){
            // The response is ignored because onNext is empty, so a successful send shows no
            // message and only the count-down reflects the tap.
            RetrofitManager.createService(UserApiService.class).USER_UPDATE_PASSWORD_CODE(getUserInfo().getUserKey(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<GetCode>defaultSchedulers())
                    .compose(this.<GetCode>bindToLifecycle())
                    .subscribe(new SimpleSubscriber<GetCode>() {
                        @Override
                        public void onNext(GetCode getCode) {

                        }
                    });
        }else {
            RetrofitManager.createService(UserApiService.class).USER_CERTIFI_CATION(getUserInfo().getUserKey(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<GetCode>defaultSchedulers())
                    .compose(this.<GetCode>bindToLifecycle())
                    .subscribe(new SimpleSubscriber<GetCode>() {
                        @Override
                        public void onNext(GetCode getCode) {

                        }
                    });
        }
    }

    /**
     * 注册或者忘记密码
     * @param phone
     * @param code
     * @param password
     */
    public void registerData(String phone, String code, String password){
        // The two branches differ only in the password key, the endpoint, and the toast and
        // loading texts.
        if(getIntent().getIntExtra("typePos", 0)==2){
           Map<String, String> params = new HashMap<>();
           params.put("mobile", phone);
           params.put("code", code);
           // Reset sends the password under new_password; Gson turns the map into a JSON object
           // with mobile, code and new_password, in no fixed key order.
           params.put("new_password", password);
           // 将请求参数封装成RequestBody发送,注意:如果多个字段,请最外层使用Map集合
           RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
           // ProgressSubscriber is given the listener, this activity and the web_loading text;
           // errors reach the listener's onError.
           RetrofitManager.createService(UserApiService.class).USER_UPDATE_PASSWORD(getUserInfo().getUserKey(), body)
                   .onErrorResumeNext(new HttpResultFunc())
                   .compose(TransformUtils.<RegisterEnt>defaultSchedulers())
                   .compose(this.<RegisterEnt>bindToLifecycle())
                   .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<RegisterEnt>() {
                       @Override
                       public void onNext(RegisterEnt registerent) {
                           // Only a status exactly equal to "success" closes the screen, but the
                           // server message is toasted either way, so the user sees it even as the
                           // screen finishes. getStatus and getMsg are dereferenced, so a response
                           // lacking either throws a NullPointerException here.
                           if("success".equals(registerent.getStatus().toString())){
                               finish();
                           }
                           LoggerUtil.toast(RegisterAndForgetthepasswordAct.this,registerent.getMsg().toString());
                       }

                       @Override
                       public void onError(Throwable e) {
                           // A failed request shows a fixed resource string, never a server
                           // message.
                           LoggerUtil.toast(RegisterAndForgetthepasswordAct.this, getString(R.string.access_network_register_pass));
                       }
                   }, RegisterAndForgetthepasswordAct.this, getString(R.string.web_loading)));

       }else {
        // Register mode sends the password under the key password, unlike new_password in reset
        // mode.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", password);
        // 将请求参数封装成RequestBody发送,注意:如果多个字段,请最外层使用Map集合
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.createService(UserApiService.class).USER_REGISTER(getUserInfo().getUserKey(), body)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<RegisterEnt>defaultSchedulers())
                .compose(this.<RegisterEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<RegisterEnt>() {
                    @Override
                    public void onNext(RegisterEnt registerent) {
                        if("success".equals(registerent.getStatus().toString())){
                            finish();
                        }
                        LoggerUtil.toast(RegisterAndForgetthepasswordAct.this,registerent.getMsg().toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Register failures use their own error string and the
                        // web_loading_register loading text, so the two modes can be told apart on
                        // screen.
                        LoggerUtil.toast(RegisterAndForgetthepasswordAct.this,getString(R.string.access_network_register_error));
                    }
                }, RegisterAndForgetthepasswordAct.this, getString(R.string.web_loading_register)));
        }
    }

    @Override
    @OnClick({R.id.iv_backBtn,R.id.tv_countDown,R.id.tv_btnResAndforget})
    public void onClick(View view) {
        // One handler for the three views listed in @OnClick; the binding class attaches a
        // listener to exactly these ids.
        switch (view.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.tv_countDown:
                // Checks run in order: an empty phone gives the cell_phone toast, then a failed
                // isMobile check gives access_no_phone; only a phone passing both starts the timer
                // and sends the request.
                if (!StringUtils.isEmpty(et_resPhone.getText().toString())) {
                    if(!AccountValidatorUtil.isMobile(et_resPhone.getText().toString())){
                        LoggerUtil.toast(this,getResources().getString(R.string.access_no_phone));
                        return;
                    }
                    // 60000 over 1000 gives 60 steps. The timer starts before the request is sent
                    // and runs on if the request fails; only leaving the screen stops it.
                    mCountDownTimerUtils = new CountDownTimerUtils(getString(R.string.resend), tv_countDown, 60000, 1000);
                    mCountDownTimerUtils.start();
                    getVerificationCodeData();
                }else{
                    LoggerUtil.toast(this, getResources().getString(R.string.cell_phone));
                }
                break;
            case R.id.tv_btnResAndforget:
                String phone = et_resPhone.getText().toString();
                String code = et_resCode.getText().toString();
                String password = et_resPassword.getText().toString();
                String repeatPassword = et_resrepeatPassword.getText().toString();
                // All four fields must be non-empty before any other check runs; the code gets no
                // check beyond being non-empty.
                if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(code) && !StringUtils.isEmpty(password) && !StringUtils.isEmpty(repeatPassword) ) {
                    if(AccountValidatorUtil.isMobile(phone)){
                        // Example: with a valid phone, the password "abc12" (5 characters) gives
                        // the put_password toast, "abc123" with repeat "abc124" gives
                        // on_two_put_password, and "abc123" typed twice calls registerData.
                        if(password.length()>=6){
                            if(repeatPassword.equals(password)){
                                registerData(phone,code,password);
                            }else{
                                LoggerUtil.toast(this,getResources().getString(R.string.on_two_put_password));
                            }
                        }else{
                            LoggerUtil.toast(this,getResources().getString(R.string.put_password));
                        }
                    }else{
                        LoggerUtil.toast(this,getResources().getString(R.string.access_no_phone));
                        return;
                    }
                }else {
                    LoggerUtil.toast(this, getResources().getString(R.string.not_be_empty));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the null check covers a screen closed without a timer ever
        // being started.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
    }
}
