/*
 * Shows a paged list reached from the home screen, loading either practice entries or tagged
 * content depending on the "titleName" extra, which also sets the title. getDatas picks the
 * request and the matching item click handler. Each request appends its results to its own list,
 * creates the adapter on the first success and calls fresh after that, then turns off pull-to-load
 * once the list size reaches the server's total. The page counter is shared: getPage hands it out
 * and advances it, failures step it back, and onRefresh clears both lists and resets it to 0.
 * onLoad runs after every response to stop both list indicators.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.beltetor.huilanternbookpark.ui.adapter.HomeExpansionAda;
import com.beltetor.huilanternbookpark.ui.adapter.PracticeAda;
import com.beltetor.huilanternbookpark.ui.entity.HomeExpansionEnt;
import com.beltetor.huilanternbookpark.ui.entity.PracticeEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页展开
 */
public class HomeExpansionAct extends BaseActivity implements XListView.IXListViewListener{

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.lv_homeExpansionListView)
    XListView lv_homeExpansionListView;

    /** 首页  看-展开，看-收起 适配器*/
    private HomeExpansionAda mHomeExpansionAda;
    /** 首页  实修-展开 适配器*/
    private PracticeAda mPracticeAda;

    /**
     * Passed to the adapter's fresh call: onLoadMore sets it to true and onRefresh sets it to
     * false before each request, and it starts as true.
     */
    private boolean isaddall = true;
    /**
     * The next page to request, starting at 0; the first request sends 0 and leaves the counter at
     * 1.
     */
    private int page = 0;
    /** 声明数据源*/
    private List<HomeExpansionEnt.RevealInfoBean> mList = new ArrayList<>();
    /** 声明数据源*/
    private List<PracticeEnt.PracticeInfoBean> mPracticeList = new ArrayList<>();
    @Override
    protected int initRootView() {
        return R.layout.home_expansion_lay;
    }

    @Override
    protected void initTitle() {
        // The same extra decides the data source in getDatas and is sent as the tag in
        // getContents.
        tv_mainActTitle.setText(getIntent().getStringExtra("titleName"));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getDatas();
    }

    public void getDatas(){
        // Calling equals on the literal handles a missing extra: a null title takes the content
        // branch.
        if("实修".equals(getIntent().getStringExtra("titleName"))){
            // The click handler is set together with the request, because each handler indexes
            // only its own list.
            lv_homeExpansionListView.setOnItemClickListener(onPracticeItemClick);
            getPracticeContents();
        }else{
            lv_homeExpansionListView.setOnItemClickListener(onItemClick);
            getContents();
        }
    }

    @Override
    protected void initListener() {
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this activity.
        lv_homeExpansionListView.setXListViewListener(this);
        lv_homeExpansionListView.setPullLoadEnable(true);
        lv_homeExpansionListView.setPullRefreshEnable(true);
    }

    public void getPracticeContents() {
        /** 获取首页实修展开数据*/
        Map<String, String> params = new HashMap<>();
        // getPage post-increments, so when page is 0 this sends "0" and leaves page at 1 for the
        // next request.
        params.put("page", getPage().toString());
        params.put("page_size", "5");

        // HttpResultFunc maps stream errors, the default schedulers are applied, and
        // bindToLifecycle ties the request to this activity's lifecycle.
        RetrofitManager.createService(UserApiService.class).USER_PRACTICE(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<PracticeEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PracticeEnt>() {
                    @Override
                    public void onNext(PracticeEnt practiceEnt) {
                        if("success".equals(practiceEnt.getStatus())){
                            // The page is copied into the accumulated list before the response
                            // list is cleared; reversing these two lines would copy nothing.
                            mPracticeList.addAll(practiceEnt.getPractice_info());
                            practiceEnt.getPractice_info().clear();

                            // The adapter is built once around mPracticeList; later pages go
                            // through fresh with the same list and the isaddall flag.
                            if(mPracticeAda == null){
                                /** 实例化首页适配器*/
                                mPracticeAda = new PracticeAda(HomeExpansionAct.this, mPracticeList);
                                lv_homeExpansionListView.setAdapter(mPracticeAda);
                            }else {
                                mPracticeAda.fresh(mPracticeList,isaddall);
                            }
                            // practice_num is the server's total as a string, and parseInt throws
                            // on a null or non-numeric value. With a total of 12, two pages give
                            // 10 < 12 so loading stays on, and a third page gives 12 >= 12 so
                            // loading is turned off.
                            if(mPracticeList.size()>=Integer.parseInt(practiceEnt.getPractice_num())){    //数据加载完毕
                                lv_homeExpansionListView.setPullLoadEnable(false);
                                onLoad();
                            }else{                                  //数据加载可上拉继续加载
                                lv_homeExpansionListView.setPullLoadEnable(true);
                                onLoad();
                            }
                        }else {
                            // On a non-success status the page is stepped back, so the next pull
                            // asks for the same page again.
                            page--;
                            onLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both indicators so the list can be pulled again after a failed
                        // request, and steps page back so the failed page is asked again.
                        page--;
                        onLoad();
                        LoggerUtil.toast(HomeExpansionAct.this, getString(R.string.access_network_loading_error));
                    }
                }, this, getString(R.string.web_loading)));
    }

    public void getContents() {
        /** 获取首页看展开数据*/
        Map<String, String> params = new HashMap<>();
        params.put("page", getPage().toString());
        params.put("page_size", "5");
        // The title is sent as the tag, so the content shown depends on how the screen was opened.
        params.put("tag", getIntent().getStringExtra("titleName"));

        RetrofitManager.createService(UserApiService.class).USER_GET_CONTENTS(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<HomeExpansionEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HomeExpansionEnt>() {
                    @Override
                    public void onNext(HomeExpansionEnt homeExpansionEnt) {
                        if("success".equals(homeExpansionEnt.getStatus())){
                            // Same accumulate-then-clear order as the practice request.
                            mList.addAll(homeExpansionEnt.getReveal_info());
                            homeExpansionEnt.getReveal_info().clear();

                            if(mHomeExpansionAda == null){
                                /** 实例化首页适配器*/
                                mHomeExpansionAda = new HomeExpansionAda(HomeExpansionAct.this, mList);
                                lv_homeExpansionListView.setAdapter(mHomeExpansionAda);
                            }else {
                                mHomeExpansionAda.fresh(mList,isaddall);
                            }
                            // reveals_num plays the role of practice_num: the total that decides
                            // whether pull-to-load stays enabled.
                            if(mList.size()>=Integer.parseInt(homeExpansionEnt.getReveals_num())){    //数据加载完毕
                                lv_homeExpansionListView.setPullLoadEnable(false);
                                onLoad();
                            }else{                                  //数据加载可上拉继续加载
                                lv_homeExpansionListView.setPullLoadEnable(true);
                                onLoad();
                            }
                        }else {
                            page--;
                            onLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same recovery as the practice request: step back, stop the indicators,
                        // then tell the user.
                        page--;
                        onLoad();
                        LoggerUtil.toast(HomeExpansionAct.this, getString(R.string.access_network_loading_error));
                    }
                }, this, getString(R.string.web_loading)));
    }
    /**
     * Returns the current page, then advances it. Only onRefresh resets it; a failed request
     * steps it back.
     */
    protected Object getPage() {
        return page++;
    }

    //停止刷新，停止加载更多
    private void onLoad() {
        // Both indicators are stopped because onLoad serves refresh and load-more alike, and the
        // shown refresh time is updated.
        lv_homeExpansionListView.stopRefresh();
        lv_homeExpansionListView.stopLoadMore();
        lv_homeExpansionListView.setRefreshTime(DateUtilsl.getTimeYDSF());
    }
    @Override
    public void onRefresh() {
        // Both lists are cleared and the adapters notified, so the rows disappear before the first
        // page returns.
        mList.clear();
        mPracticeList.clear();
        if (mHomeExpansionAda != null) {
            mHomeExpansionAda.notifyDataSetChanged();
        }
        if (mPracticeAda != null) {
            mPracticeAda.notifyDataSetChanged();
        }
        // page is reset before getDatas, so the refresh request sends page 0.
        page = 0;
        isaddall = false;
        getDatas();
    }

    @Override
    public void onLoadMore() {
        // page is left alone here, because getPage already advanced it when the previous request
        // was made.
        isaddall = true;
        getDatas();
    }
    /**
     * 点击后跳转到首页详细页面
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //如果已经登录的状态，直接打开详细页面
            if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                /** 通过id，判断是否有内容，有则跳转*/
                if(!StringUtils.isEmpty(mList.get((int)id).getReveal_id())){
                    // The row id, not the position, is used as the index into mList, and a
                    // non-numeric reveal_id makes parseInt throw.
                    int reveal_id = Integer.parseInt(mList.get((int)id).getReveal_id());
                    String strTitle =  mList.get((int)id).getTitle();
                    goToHomeDetailsAct(reveal_id,strTitle);
                }

            } else {
                LoggerUtil.toast(HomeExpansionAct.this, "未登录，请先登录");
                Intent intent = new Intent(HomeExpansionAct.this, SignInAct.class);
                startActivity(intent);
            }
        }
    };

    /**
     * 实修-展开,打开详细页面
     */
    private AdapterView.OnItemClickListener onPracticeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /** 通过id，判断是否有内容，有则跳转*/
            if(!StringUtils.isEmpty(mPracticeList.get((int)id).getPractice_id())){
                int practice_id = Integer.parseInt(mPracticeList.get((int)id).getPractice_id());
                String strTitle =  mPracticeList.get((int)id).getTitle();
                goToPracticeDetailsAct(practice_id,strTitle);
            }
        }
    };
    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_backBtn:        //标题栏返回按钮
                // The back button closes this screen.
                finish();
                break;
        }
    }
}
