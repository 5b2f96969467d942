/*
 * Shows a paged list of practice entries, five per request, in a pull-to-refresh XListView inside
 * a scroll view. It also restyles the title bar once the scroll view passes 320 dp. initData
 * starts the first load, onRefresh restarts from page 0, and onLoadMore asks for the next page.
 * All three share page, mPracticeList, isaddall and the adapter. Each request's callback appends
 * results, updates the adapter, decides whether load-more stays on, and always ends the list's
 * loading state through onLoad.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.adapter.PracticeAda;
import com.beltetor.huilanternbookpark.ui.entity.PracticeEnt;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.DensityUtil;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.MyScrollView;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the XListView listener so the list's pull gestures call onRefresh and onLoadMore.
 */
public class RealRepairFrag extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    @BindView(R.id.msv_myScrollView)
    MyScrollView msv_myScrollView;
    @BindView(R.id.iv_gerenzhongx)
    ImageView iv_gerenzhongx;
    @BindView(R.id.v_backgroundView)
    View v_backgroundView;
    @BindView(R.id.ll_lay)
    View ll_lay;

    @BindView(R.id.lv_practiceFragContent)
    XListView lv_practiceFragContent;

    private PracticeAda mPracticeAda;
    /**
     * Holds the next page to request: getPage hands out the value and then bumps it, and failed
     * loads step it back.
     */
    private int page = 0;
    /**
     * Passed to the adapter's fresh: false after a refresh, true after a load-more.
     */
    private boolean isaddall = true;

    /**
     * This list object is handed to the adapter, so appending to it or clearing it changes the
     * rows the adapter reports.
     */
    private List<PracticeEnt.PracticeInfoBean> mPracticeList = new ArrayList<>();


    @Override
    protected int initRootView() {
        return R.layout.frag_realrepair;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        getPracticeFragContents();
    }

    @Override
    protected void initListener() {
        lv_practiceFragContent.setXListViewListener(this);

        // Load-more starts enabled and is switched off once the list holds the server's total
        // count.
        lv_practiceFragContent.setPullLoadEnable(true);
        //开启下拉刷新功能
        lv_practiceFragContent.setPullRefreshEnable(true);

        lv_practiceFragContent.setOnItemClickListener(onPracticeItemClick);

        msv_myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The scroll offset is converted to pixels and back to dp, and that value is
                // compared with 320.
                int px = DensityUtil.dip2px(scrollY);
                //dp Y轴滑动的距离
                int dip = DensityUtil.px2dip(px);
                // Past 320 dp the bar becomes opaque white with a dark title and the gerenzhongx
                // icon; otherwise it is transparent with a white title.
                if (dip > 320) {
                    v_backgroundView.setVisibility(View.VISIBLE);
                    ll_lay.setBackgroundResource(R.color.p_255_255_255);
                    iv_gerenzhongx.setBackgroundResource(R.drawable.gerenzhongx);
                    tv_mainTitle.setTextColor(Color.parseColor("#454545"));
                } else {
                    v_backgroundView.setVisibility(View.GONE);
                    // An alpha of 0 makes the bar fully transparent while keeping its white RGB
                    // value.
                    ll_lay.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    iv_gerenzhongx.setBackgroundResource(R.drawable.wodebaise);
                    tv_mainTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }


    //获取数据请求
    public void getPracticeFragContents() {

        Map<String, String> params = new HashMap<>();
        // The post-increment happens before the request is sent, so a failed request steps page
        // back and the next load asks for the same page again.
        params.put("page", getPage().toString());
        // Five items per page, so page n covers items 5n to 5n+4.
        params.put("page_size", "5");

        RetrofitManager.createService(UserApiService.class).USER_PRACTICE(
                getUserInfo().getUserKey(),
                params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PracticeEnt>() {
            @Override
            public void onNext(PracticeEnt practiceEnt) {
                // Only status "success" appends rows; any other status is handled like a failure
                // and steps page back.
                if ("success".equals(practiceEnt.getStatus())) {
                    // The entries are copied into the shared list, then cleared from the response
                    // object.
                    mPracticeList.addAll(practiceEnt.getPractice_info());
                    practiceEnt.getPractice_info().clear();

                    // The adapter is created on the first successful load; later loads pass the
                    // list to fresh instead.
                    if (mPracticeAda == null) {
                        mPracticeAda = new PracticeAda(mActivity, mPracticeList);
                        lv_practiceFragContent.setAdapter(mPracticeAda);
                    } else {
                        mPracticeAda.fresh(mPracticeList, isaddall);
                    }
                    // Example: practice_num "12" leaves load-more on after two pages (10 items)
                    // and turns it off when the third brings 12. parseInt throws if practice_num
                    // is not a decimal integer.
                    if (mPracticeList.size() >= (Integer.parseInt(practiceEnt.getPractice_num()))) {
                        lv_practiceFragContent.setPullLoadEnable(false);
                        onLoad();
                    } else {
                        lv_practiceFragContent.setPullLoadEnable(true);
                        onLoad();
                    }
                } else {
                    page--;
                    onLoad();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error rolls page back like a bad status and also shows a toast.
                page--;
                onLoad();
                LoggerUtil.toast(mActivity, getString(R.string.access_network_loading_error));

            }

        }, mActivity, getString(R.string.web_loading)));

    }

    /**
     * Stops both the refresh header and the load-more footer, whichever is running, and stamps the
     * refresh time. It is called on every outcome so neither indicator keeps spinning.
     */
    private void onLoad() {
        lv_practiceFragContent.stopRefresh();
        lv_practiceFragContent.stopLoadMore();
        lv_practiceFragContent.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    //实现页数+1
    protected Object getPage() {
        // Returns the current value boxed as an Integer and then increments, e.g. page 3 sends "3"
        // and leaves page at 4.
        return page++;
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the reload, so old rows disappear
        // while the first page is fetched.
        mPracticeList.clear();
        if (mPracticeAda != null) {
            mPracticeAda.notifyDataSetChanged();
        }
        page = 0;
        isaddall = false;
        getPracticeFragContents();
    }

    @Override
    public void onLoadMore() {
        // Leaves page untouched, so the request continues from wherever the last load left it.
        isaddall = true;
        getPracticeFragContents();
    }

    //条目的点击事件
    private AdapterView.OnItemClickListener onPracticeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id, cast to int, indexes mPracticeList. Rows with an empty practice_id are
            // ignored, and parseInt throws on a non-numeric id.
            if (!StringUtils.isEmpty(mPracticeList.get((int)id).getPractice_id())){
                int practiceId = Integer.parseInt(mPracticeList.get((int)id).getPractice_id());
                String strTitle = mPracticeList.get(((int) id)).getTitle();
                goToPracticeDetailsAct(practiceId,strTitle);
            }
        }
    };


}
