/*
 * Shows one content item: initData builds webUrl from the launching Intent's "reveal_id" extra,
 * loads that page into the web view and requests the item's metadata to fill in the title, read
 * count, time and collect state. A successful metadata reply is stored in mRevealCollectionEnt,
 * which sharing later reads; webUrl is both the shared link and the text copied by "copy link".
 * The collect label doubles as state: onClick compares its text with "已收藏" to decide whether to
 * ask for confirmation first, and the toggle reply's message sets the label again. Views inside
 * the share popup and the confirm dialog send their clicks to the same onClick switch as the bound
 * buttons.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.beltetor.huilanternbookpark.share.ShareUtils;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.ui.entity.RevealCollectionEnt;
import com.beltetor.huilanternbookpark.ui.widget.ProgressWebView;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页详情界面
 */

public class HomeDetailsAct extends BaseActivity {



    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.iv_shareBtn)
    ImageView iv_shareBtn;
    @BindView(R.id.v_backView)
    View v_backView;
    @BindView(R.id.pwv_fileWebView)
    ProgressWebView pwv_fileWebView;
    @BindView(R.id.tv_detailsTitle)
    TextView tv_detailsTitle;
    @BindView(R.id.tv_detailsNumAndTime)
    TextView tv_detailsNumAndTime;
    @BindView(R.id.tv_isColl)
    TextView tv_isColl;
    @BindView(R.id.ll_contentTitle)
    LinearLayout ll_contentTitle;
    @BindView(R.id.iv_yesOrno)
    ImageView iv_yesOrno;
    @BindView(R.id.ll_collBtn)
    LinearLayout ll_collBtn;
    /**
     * Empty until initData runs; loaded into the web view, passed to the share call and copied to
     * the clipboard.
     */
    private String webUrl = "";//webview的链接
    private View contentView;//分享的布局
    /**
     * Created on the first share tap and reused after that; shareFangHair and the popup's click
     * cases call dismiss on it.
     */
    private PopupWindow mPopupWindow = null; //PopupWindow
    private TextView tv_no;//弹框取消按钮
    private TextView tv_yes;//弹框确定按钮
    private TextView tv_toastContent;//弹框提示的内容
    private LinearLayout mShareWeixin;//微信
    private LinearLayout mSharePengYouQuan;//朋友圈
    private LinearLayout mShareQq;//qq
    private LinearLayout mShareWeibo;//微博
    private LinearLayout mShareLianJ;//链接
    private TextView mclosePop;//取消按钮
    private SHARE_MEDIA platform;
    private int shareType = 1;
    /**
     * Null until a metadata reply with status "success" arrives; shareFangHair returns early while
     * it is null.
     */
    private RevealCollectionEnt mRevealCollectionEnt;
    private int mExtarFlag = 0;
    /**
     * Replaced by a new dialog on each showDialog call; the tv_no and tv_yes cases in onClick
     * dismiss it and depend on it having been set there.
     */
    private VideoSoundDialog mDialog = null;

    @Override
    protected int initRootView() {
        return R.layout.home_details_lay;
    }

    @Override
    protected void initTitle() {
        iv_shareBtn.setVisibility(View.VISIBLE);
        tv_mainActTitle.setText(getIntent().getStringExtra("content_title"));
    }

    @Override
    protected void initViews() {
        WebSettings settings = pwv_fileWebView.getSettings();
        // JavaScript is turned on for whatever page webUrl points to.
        settings.setJavaScriptEnabled(true);
        // 设置是否能被访问
        settings.setAllowContentAccess(true);
        // 设置是否应启用应用程序缓存API
        settings.setAppCacheEnabled(false);
        // 禁用WebView的内置变焦机制
        settings.setBuiltInZoomControls(false);
        //设置是否使用其广泛的视口
        settings.setUseWideViewPort(true);
        //这个属性是问是否允许WebView加载页面后自适应手机屏幕，它的默认值是false，表示不允许自适应，
        // 四舍五入就是按照网页原本大小显示.(自适应一条条屏幕,否则会右面出现空白)
        settings.setLoadWithOverviewMode(true);
        // 单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * 获得收藏内容
     */
    public void getDetailsContents(String revealId) {
        Map<String, String> map = new HashMap<>();
        map.put("reveal_id", revealId);
        // The request sends the user key with a single reveal_id entry; bindToLifecycle ends the
        // subscription with the activity, so onNext does not touch views after the screen is torn
        // down.
        RetrofitManager.createService(UserApiService.class).USER_REVEAL_COLLECTION(getUserInfo().getUserKey(), map)
                .onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle()).subscribe(new SimpleSubscriber<RevealCollectionEnt>() {
            @Override
            public void onNext(RevealCollectionEnt revealCollectionEnt) {
                if ("success".equals(revealCollectionEnt.getStatus())) {
                    // This is kept for sharing. shareFangHair reads it and shares nothing until this
                    // response has arrived with status "success".
                    mRevealCollectionEnt = new RevealCollectionEnt();
                    mRevealCollectionEnt.setInfo(revealCollectionEnt.getInfo());
                    ll_contentTitle.setVisibility(View.VISIBLE);
                    tv_detailsTitle.setText(revealCollectionEnt.getInfo().getTitle());
                    tv_detailsNumAndTime.setText(revealCollectionEnt.getInfo().getRead_num() + "次阅读    " + revealCollectionEnt.getInfo().getUpdate_time());
                    // Only the exact strings "false" and "FALSE" count as not collected, which
                    // shows the icon and the collect label; any other value, such as "False",
                    // "true" or null, shows the collected label and hides the icon.
                    if ("false".equals(revealCollectionEnt.getInfo().getCollected()) || "FALSE".equals(revealCollectionEnt.getInfo().getCollected())) {
                        iv_yesOrno.setVisibility(View.VISIBLE);
                        tv_isColl.setText(getString(R.string.home_details_collBtn));
                    } else {
                        iv_yesOrno.setVisibility(View.GONE);
                        tv_isColl.setText(getString(R.string.home_details_collBtn_true));
                    }
                } else if (Integer.parseInt(revealCollectionEnt.getCode()) == 409) {
                    clearUserState();
                    finish();
                    LoggerUtil.toast(HomeDetailsAct.this, "未登录，请先登录");
                    Intent intent = new Intent(HomeDetailsAct.this, SignInAct.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // With a reveal_id extra of 12 the URL is host + "front/reveal/?reveals_id=12"; if the
        // extra is missing, getIntExtra returns its default 0 and the id becomes "0".
        webUrl = RetrofitManager.host() + "front/reveal/?reveals_id=" + String.valueOf(getIntent().getIntExtra("reveal_id", 0));
        // WebView加载web资源
        pwv_fileWebView.loadUrl(webUrl);
        // Uses the same id as the URL, so the page load and the metadata request run side by side
        // for one item.
        getDetailsContents(String.valueOf(getIntent().getIntExtra("reveal_id", 0)));
    }

    @Override
    protected void initListener() {

    }

    /**
     * 收藏和取消收藏
     */
    public void isCollectionOrcancelCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("reveal_id", String.valueOf(getIntent().getIntExtra("reveal_id", 0)));
        //转为json的请求方式
        // The id goes as a JSON string value. For reveal_id 12 the body is {"reveal_id":"12"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        // The call passes this activity and the web_loading text to ProgressSubscriber along with
        // the reply listener.
        RetrofitManager.createService(UserApiService.class).USER_COLLECTION_OR_CANCEL(getUserInfo().getUserKey(), body)
                .onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<RegisterEnt>(new SubscriberOnNextListener<RegisterEnt>() {
            @Override
            public void onNext(RegisterEnt registerEnt) {
                if ("success".equals(registerEnt.getStatus())) {
                    LoggerUtil.toast(HomeDetailsAct.this, registerEnt.getMsg().toString());
                    // The label is updated from the server's message text: "已取消收藏" switches to the
                    // not-collected look and "收藏成功" to the collected look. Any other success
                    // message only shows the toast.
                    if ("已取消收藏".equals(registerEnt.getMsg().toString())) {
                        iv_yesOrno.setVisibility(View.VISIBLE);
                        tv_isColl.setText(getString(R.string.home_details_collBtn));
                    } else if ("收藏成功".equals(registerEnt.getMsg().toString())) {
                        iv_yesOrno.setVisibility(View.GONE);
                        tv_isColl.setText(getString(R.string.home_details_collBtn_true));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed toggle request only shows the network-failure toast and leaves the
                // label as it was.
                LoggerUtil.toast(HomeDetailsAct.this, getString(R.string.access_network_failure));
            }
        }, this, getString(R.string.web_loading)));
    }

    //点击分享按钮弹出分享面板
    public void initPopupWindow() {
        // The share layout is inflated only on the first call, so later calls reuse contentView
        // and the same PopupWindow.
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.share_lay, null);
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置动画
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // The transparent background lets touches outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // v_backView stays visible while the popup is open; the dismiss listener below hides it
        // again however the popup is closed.
        v_backView.setVisibility(View.VISIBLE);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_backView.setVisibility(View.GONE);
            }
        });
        // Child views are looked up and their listeners set on every open; all of them route to
        // onClick.
        mShareWeixin = contentView.findViewById(R.id.ll_shareWeixin);
        mSharePengYouQuan = contentView.findViewById(R.id.ll_sharePengYouQuan);
        mShareQq = contentView.findViewById(R.id.ll_shareQq);
        mShareWeibo = contentView.findViewById(R.id.ll_shareWeiBo);
        mShareLianJ = contentView.findViewById(R.id.ll_shareLianJ);
        mclosePop = contentView.findViewById(R.id.tv_closePop);
        mShareWeixin.setOnClickListener(this);
        mShareLianJ.setOnClickListener(this);
        mSharePengYouQuan.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mclosePop.setOnClickListener(this);
    }

    /**
     * 0：微信，1：微信朋友圈  2：qq
     * 分享
     *
     * @param shareType
     */
    public void shareFangHair(int shareType) {
        // Dismissing comes first, so the panel closes even when no metadata has arrived yet and
        // nothing is shared.
        mPopupWindow.dismiss();
        if (mRevealCollectionEnt == null) {
            return;
        }
        // onClick only passes 0, 1 or 2, mapping to WeChat, WeChat Moments and QQ.
        switch (shareType) {
            case 0://微信
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 1://朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2://qq
                platform = SHARE_MEDIA.QQ;
                break;
        }
        // The share uses webUrl plus the stored item's title, subtitle and main picture, with the
        // launcher icon as a second image argument.
        ShareUtils.shareWeb(this, webUrl, mRevealCollectionEnt.getInfo().getTitle(), mRevealCollectionEnt.getInfo().getSub_title(), mRevealCollectionEnt.getInfo().getMain_pic(), R.mipmap.ic_launcher, platform);
    }


    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_shareBtn, R.id.ll_collBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks come from the three views bound by the annotation and also from the popup and
            // dialog children registered in initPopupWindow and showDialog.
            case R.id.iv_shareBtn:
                initPopupWindow();
                break;
            case R.id.iv_backBtn:
                finish();
                break;
            case R.id.tv_no://弹框取消
                mDialog.dismiss();
                break;
            case R.id.tv_yes://弹框确定
                mDialog.dismiss();
                isCollectionOrcancelCollection();
                break;
            case R.id.ll_collBtn:
                // Only the exact label "已收藏" triggers the confirmation dialog before a toggle; any
                // other label text sends the toggle request straight away.
                if ("已收藏".equals(tv_isColl.getText().toString())) {
                    showDialog();
                } else {
                    isCollectionOrcancelCollection();
                }
                break;
            case R.id.ll_shareWeixin://微信
                shareFangHair(0);
                break;
            case R.id.ll_sharePengYouQuan://朋友圈
                shareFangHair(1);
                break;
            case R.id.ll_shareQq://qq
                shareFangHair(2);
                break;
            case R.id.ll_shareLianJ://链接
                mPopupWindow.dismiss();
                // Copies webUrl as plain clipboard text after closing the panel.
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                copy.setText(webUrl);
                LoggerUtil.toast(HomeDetailsAct.this, "链接复制成功");
                break;
            case R.id.ll_shareWeiBo:
                // The Weibo entry only shows a toast and closes the panel; nothing is shared.
                LoggerUtil.toast(HomeDetailsAct.this, "微博");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_closePop:
                mPopupWindow.dismiss();
                break;
        }
    }

    public void showDialog() {
        // A fresh dialog is built on each call; its yes and no buttons send their clicks to
        // onClick, where "yes" calls the collect toggle.
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_toastContent.setText("是否要取消收藏内容");
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, mTencent's resources are released when it is set.
        super.onDestroy();
        if (mTencent != null) {
            mTencent.releaseResource();
        }
    }
}
