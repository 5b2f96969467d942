/*
 * Shows a paged list of comments on one question, lets the signed-in user post a new comment, and
 * hands a result back to the opening screen. Comments arrive five per request. The page counter
 * advances on each request and steps back on failure, while pull-to-refresh resets it and clears
 * the shared mCommentList before reloading. A successful post triggers that same refresh and sets
 * a flag that isReturn sends back with result code 3000. A layout listener pads the content view
 * so the input row stays above whatever covers the bottom of the window.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.adapter.InterlocutionCommentAda;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionCommentEnt;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InterlocutionCommentAct extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_interlocutionListView)
    XListView lv_interlocutionListView;
    @BindView(R.id.et_contents)
    EditText et_contents;
    @BindView(R.id.tv_commentbtn)
    TextView tv_commentbtn;

    /**
     * Passed to the adapter's fresh call: false after a pull-to-refresh, true after a load-more.
     */
    private boolean isaddall = true;
    /**
     * Index of the next page to request; getPage returns it and then increments it.
     */
    private int page = 0;

    private InterlocutionCommentAda mInterlocutionCommentAda;
    private List<InterlocutionCommentEnt.CommentInfoBean> mCommentList = new ArrayList<>();
    /**
     * Becomes 1 after a comment is posted successfully, and is returned to the caller as the
     * "isComment" extra.
     */
    private int isComment = 0;

    @Override
    protected int initRootView() {
        return R.layout.interlocution_comment_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText("评论");
    }

    @Override
    protected void initViews() {
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(R.id.ll_view);
        // Watches every layout pass of the whole window, so the padding follows the visible area
        // as it changes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));

    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Height of the screen strip below the visible frame. For example, it is 1920 -
                // 1100 = 820 pixels when the soft keyboard covers the lower part, and zero when
                // nothing covers it.
                int diff = height - r.bottom;
                if (diff != 0) {
                    // Padding is set only when it differs from the current value. The whole gap
                    // goes into the bottom padding, so the content ends at the visible bottom
                    // edge.
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    @Override
    protected void initData() {
        // First page load; page is 0 here, so the request asks for page 0.
        getInterlocutionCommentContents();
    }


    /**
     * Loads one page of five comments for the question from the launching intent and appends them
     * to mCommentList. Callers reset page and clear the list first when a fresh load is
     * wanted.
     */
    public void getInterlocutionCommentContents() {
        Map<String, String> params = new HashMap<>();
        // getPage hands out the current value and then increments, so successive calls send 0, 1,
        // 2 and so on.
        params.put("page", getPage().toString());
        params.put("page_size", "5");
        // The comment button later reads the same question_id extra when it posts.
        params.put("question_id", getIntent().getStringExtra("question_id"));
        RetrofitManager.createService(UserApiService.class).USER_GET_COMMENT(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<InterlocutionCommentEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<InterlocutionCommentEnt>() {
                    @Override
                    public void onNext(InterlocutionCommentEnt interlocutionCommentEnt) {
                        if ("success".equals(interlocutionCommentEnt.getStatus())) {
                            // New results are appended, so a fresh load depends on the caller
                            // having cleared the list first, as onRefresh does.
                            mCommentList.addAll(interlocutionCommentEnt.getComment_info());
                            // The adapter is created on the first successful response and reused
                            // afterwards.
                            if (mInterlocutionCommentAda == null) {
                                mInterlocutionCommentAda = new InterlocutionCommentAda(InterlocutionCommentAct.this, mCommentList);
                                lv_interlocutionListView.setAdapter(mInterlocutionCommentAda);
                            } else {
                                mInterlocutionCommentAda.fresh(mCommentList, isaddall);
                            }

                            // Stops offering load-more once the list holds at least the server's
                            // total. For example, with comment_num "12", pages of 5, 5 and 2 bring
                            // the size to 12 and load-more is turned off.
                            if (mCommentList.size() >= Integer.parseInt(interlocutionCommentEnt.getComment_num())) {
                                lv_interlocutionListView.setPullLoadEnable(false);
                                onLoad();
                            } else {
                                lv_interlocutionListView.setPullLoadEnable(true);
                                onLoad();
                            }
                        } else {
                            // A non-success status rolls the counter back, so the same page is
                            // requested again.
                            page--;
                            onLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh and load-more indicators so the list does not stay in
                        // a loading state after a failure; the failed page is asked again next time.
                        page--;
                        onLoad();
                        LoggerUtil.toast(InterlocutionCommentAct.this, getString(R.string.access_network_loading_error));
                    }
                }, this, getString(R.string.web_loading)));
    }

    @Override
    protected void initListener() {
        lv_interlocutionListView.setXListViewListener(this);
        lv_interlocutionListView.setPullLoadEnable(true);
        lv_interlocutionListView.setPullRefreshEnable(true);
    }

    /**
     * Post-increment: returns the page number to send and leaves page one higher, which the
     * failure paths undo with page--.
     */
    protected Object getPage() {
        return page++;
    }

    /**
     * Ends both the refresh and the load-more indicators and stamps the list header with the
     * current time. It is called after every response, successful or not.
     */
    private void onLoad() {
        lv_interlocutionListView.stopRefresh();
        lv_interlocutionListView.stopLoadMore();
        lv_interlocutionListView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request keeps the list empty while the reload is in
        // flight, and page 0 restarts paging.
        mCommentList.clear();
        if (mInterlocutionCommentAda != null) {
            mInterlocutionCommentAda.notifyDataSetChanged();
        }
        page = 0;
        isaddall = false;
        getInterlocutionCommentContents();
    }

    @Override
    public void onLoadMore() {
        // Reuses the current page counter, which already points past the last page loaded.
        isaddall = true;
        getInterlocutionCommentContents();
    }


    public void submitComment(String id, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", id);
        params.put("comment_info", content);

        // Sends the question id and the text as a JSON object built by Gson from the map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));

        RetrofitManager.createService(UserApiService.class).USER_INTERLOCUTION_COMMENT(getUserInfo().getUserKey(), body)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<RegisterEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RegisterEnt>() {
                    @Override
                    public void onNext(RegisterEnt registerEnt) {
                        if ("success".equals(registerEnt.getStatus())) {
                            // The status must be "success" and the code must parse to 200;
                            // otherwise the server message is only shown.
                            if (Integer.parseInt(registerEnt.getCode()) == 200) {
                                LoggerUtil.toast(InterlocutionCommentAct.this, registerEnt.getMsg().toString());
                                // Reloads the list from page 0 so the new comment appears.
                                onRefresh();
                                isComment = 1;
                                et_contents.setText("");
                            } else {
                                LoggerUtil.toast(InterlocutionCommentAct.this, registerEnt.getMsg().toString());
                            }
                        } else {
                            LoggerUtil.toast(InterlocutionCommentAct.this, registerEnt.getMsg().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(InterlocutionCommentAct.this, getString(R.string.access_network_failure));
                    }
                }, this, getString(R.string.web_loading)));
    }

    /**
     * Reuses the launching intent as the result. It copies the "pos" extra into "id", adds
     * "isComment" as "0" or "1", then closes the screen with result code 3000.
     */
    public void isReturn() {
        Intent intent = getIntent();
        intent.putExtra("id", getIntent().getStringExtra("pos"));

        intent.putExtra("isComment", String.valueOf(isComment));
        setResult(3000, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isReturn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {// 忽略长按产生的重复按键事件
                    isReturn();
                }
                break;
            default:
                break;
        }
        // The event still goes on to the default handling after the result is set.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_backBtn, R.id.tv_commentbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                isReturn();
                break;
            case R.id.tv_commentbtn:
                // Empty text shows a prompt, and a missing user key opens the sign-in screen
                // instead of posting. Otherwise the text is posted for the question from the
                // launching intent.
                if (!StringUtils.isEmpty(et_contents.getText().toString())) {
                    if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                        submitComment(getIntent().getStringExtra("question_id"), et_contents.getText().toString());
                    } else {
                        Intent intent = new Intent(this, SignInAct.class);
                        startActivity(intent);
                    }
                } else {
                    LoggerUtil.toast(this, "请输入评论内容");
                }
                break;
        }
    }
}
