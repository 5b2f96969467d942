/*
 * Shows one question's details and lets the user like or unlike it, then reports the net like
 * change back to the caller. getInterlocutionDetails fetches the question named by the
 * "question_id" extra, and showQuestion fills the views. isLikes toggles the like and adjusts the
 * local count from the server message. startRes keeps the like state passed in as "isLikes" and
 * res tracks the current one. isReturn compares the two and returns the result with code 2000 from
 * the back key, the back button or onDestroy.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionEnt;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 问答详情页面
 */
public class InterlocutionDetailsAct extends BaseActivity {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.civ_logo)
    CircleImageView civ_logo;//头像
    @BindView(R.id.tv_title)
    TextView tv_title;//昵称
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_questionTitle)
    TextView tv_questionTitle;
    @BindView(R.id.tv_contents)
    TextView tv_contents;
    @BindView(R.id.tv_likesbtn)
    TextView tv_likesbtn;
    @BindView(R.id.tv_commentbtn)
    TextView tv_commentbtn;

    /**
     * Null until a successful detail response arrives.
     */
    private InterlocutionEnt.QuestionInfoBean mQuestion;
    /**
     * Like state as the list had it ("isLikes") and as it is now; their difference is the result.
     */
    private String startRes;
    /**
     * "true" when the user currently likes the question; any other value, null included, counts as
     * not liked.
     */
    private String res;
    /**
     * Count shown on the like button; it starts from the server's like_num and then moves by one
     * for each toggle response.
     */
    private int likeNum;

    @Override
    protected int initRootView() {
        return R.layout.interlocution_details_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText("问答详情");
    }

    @Override
    protected void initViews() {
        // res starts equal to startRes, so leaving before any change reports "0"; showQuestion
        // later replaces res with the server's value.
        startRes = getIntent().getStringExtra("isLikes");
        res = startRes;
    }

    @Override
    protected void initData() {
        getInterlocutionDetails();
    }

    /**
     * 获取问答详情
     */
    public void getInterlocutionDetails() {
        // Without a user id an empty consumer_id is sent, so the request still carries the field.
        String consumer_id = "";
        if (!StringUtils.isEmpty(getUserInfo().getId())) {
            consumer_id = getUserInfo().getId();
        }
        Map<String, String> params = new HashMap<>();
        params.put("question_id", getIntent().getStringExtra("question_id"));
        params.put("consumer_id", consumer_id);
        // Errors pass through HttpResultFunc unchanged, the request runs on io with callbacks on
        // the main thread, and ProgressSubscriber shows a loading dialog while it runs.
        RetrofitManager.createService(UserApiService.class).USER_GET_INTERLOCUTION_DETAILS(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc<InterlocutionDetailsEnt>())
                .compose(TransformUtils.<InterlocutionDetailsEnt>defaultSchedulers())
                .compose(this.<InterlocutionDetailsEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<InterlocutionDetailsEnt>() {
                    @Override
                    public void onNext(InterlocutionDetailsEnt interlocutionDetailsEnt) {
                        // Anything but status "success" with a question body counts as failure and
                        // only shows a toast; the views keep what they showed before.
                        if ("success".equals(interlocutionDetailsEnt.getStatus()) && interlocutionDetailsEnt.getQuestion_info() != null) {
                            mQuestion = interlocutionDetailsEnt.getQuestion_info();
                            showQuestion();
                        } else {
                            LoggerUtil.toast(InterlocutionDetailsAct.this, getString(R.string.access_network_loading_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(InterlocutionDetailsAct.this, getString(R.string.access_network_loading_error));
                    }
                }, InterlocutionDetailsAct.this, getString(R.string.web_loading)));
    }

    private void showQuestion() {
        // Avatar and nickname are skipped when the author block is missing, so those views stay
        // unchanged.
        if (mQuestion.getConsumer_info() != null) {
            Glide.with(this).load(mQuestion.getConsumer_info().getHeader()).into(civ_logo);
            tv_title.setText(mQuestion.getConsumer_info().getNickname());
        }
        tv_time.setText(DateUtilsl.formatDataForDisplay(mQuestion.getCreate_time()));
        tv_questionTitle.setText(mQuestion.getTitle());
        tv_contents.setText(mQuestion.getInfo());
        tv_commentbtn.setText(mQuestion.getComment_num() + "条评论");
        try {
            // A like_num that is not a number falls back to 0: "12" gives 12, but null, "" or
            // "12a" give 0.
            likeNum = Integer.parseInt(mQuestion.getLike_num());
        } catch (NumberFormatException e) {
            likeNum = 0;
        }
        // The server's like state for this user replaces the value passed in by the list; startRes
        // is kept for the comparison in isReturn.
        res = mQuestion.getRes();
        showLikes();
    }

    private void showLikes() {
        tv_likesbtn.setText(likeNum + "人点赞");
        // A liked state uses the first color; anything else uses the second.
        tv_likesbtn.setTextColor("true".equals(res) ? Color.parseColor("#BDAF7F") : Color.parseColor("#454545"));
    }

    /**
     * 点赞或取消点赞，与列表页相同
     */
    public void isLikes() {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", getIntent().getStringExtra("question_id"));
        // The question id goes out as a JSON body, for example {"question_id":"42"} for the extra
        // "42".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.createService(UserApiService.class).USER_INTERLOCUTION_LIKES(getUserInfo().getUserKey(), body)
                .onErrorResumeNext(new HttpResultFunc<RegisterEnt>())
                .compose(TransformUtils.<RegisterEnt>defaultSchedulers())
                .compose(this.<RegisterEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RegisterEnt>() {
                    @Override
                    public void onNext(RegisterEnt registerEnt) {
                        // Success needs both status "success" and code 200; the server message is
                        // shown as a toast either way.
                        if ("success".equals(registerEnt.getStatus()) && Integer.parseInt(registerEnt.getCode()) == 200) {
                            LoggerUtil.toast(InterlocutionDetailsAct.this, registerEnt.getMsg().toString());
                            // The toggle direction comes from the message text: "点赞成功" adds one
                            // and sets res to "true", and "已取消点赞" subtracts one and sets "false".
                            // Any other success message only redraws the button.
                            if ("点赞成功".equals(registerEnt.getMsg().toString())) {
                                likeNum++;
                                res = "true";
                            } else if ("已取消点赞".equals(registerEnt.getMsg().toString())) {
                                likeNum--;
                                res = "false";
                            }
                            showLikes();
                        } else {
                            LoggerUtil.toast(InterlocutionDetailsAct.this, registerEnt.getMsg().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(InterlocutionDetailsAct.this, getString(R.string.access_network_failure));
                    }
                }, InterlocutionDetailsAct.this, getString(R.string.web_loading)));
    }

    /**
     * Returns 2000 with "id" (= "pos") and "isClick": "1" liked here, "2" unliked here, "0" no change.
     */
    public void isReturn() {
        // Arriving with "false" and leaving with res "true" gives "1"; arriving with "true" and
        // leaving with "true" gives "0", as does liking and then unliking.
        String isClick = "0";
        if ("true".equals(res) && !"true".equals(startRes)) {
            isClick = "1";
        } else if (!"true".equals(res) && "true".equals(startRes)) {
            isClick = "2";
        }
        // The launching intent is reused as the result data, so its original extras go back along
        // with "id" and "isClick".
        Intent intent = getIntent();
        // The "pos" extra is echoed back unchanged under "id".
        intent.putExtra("id", getIntent().getStringExtra("pos"));
        intent.putExtra("isClick", isClick);
        setResult(2000, intent);
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also reports when the activity is destroyed, covering exits that bypass the back key and
        // the back button.
        isReturn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key reports; super still handles the key
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            isReturn();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_likesbtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                isReturn();
                break;
            case R.id.tv_likesbtn:
                // Liking needs a user key; without one, the sign-in screen opens and no request is
                // sent.
                if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                    isLikes();
                } else {
                    startActivity(new Intent(this, SignInAct.class));
                }
                break;
        }
    }
}
