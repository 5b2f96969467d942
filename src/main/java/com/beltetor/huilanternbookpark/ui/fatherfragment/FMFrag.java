/*
 * Shows an FM list. initData asks the server for entries with the user's key, a page counter and a
 * page size of 1000, then appends each successful reply's entries to mFMList, which backs FMAda.
 * The first reply creates the adapter; later ones call fresh with the isaddall flag set by
 * onRefresh or onLoadMore. A scroll listener switches the header between a transparent look and an
 * opaque white one with dark title. Tapping a row with a non-empty master id opens FMDetailsAct
 * with its title, image and id.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.content.Intent;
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
import com.beltetor.huilanternbookpark.ui.activity.FMDetailsAct;
import com.beltetor.huilanternbookpark.ui.adapter.FMAda;
import com.beltetor.huilanternbookpark.ui.entity.FMEnt;
import com.beltetor.huilanternbookpark.utils.DensityUtil;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.CustomListview;
import com.beltetor.huilanternbookpark.views.MyScrollView;
import com.beltetor.huilanternbookpark.views.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FM列表
 */

public class FMFrag extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Page number sent with the next request; reading it through getPage advances it.
     */
    private int page = 0;
    /**
     * Passed to FMAda.fresh; set to false by onRefresh and true by onLoadMore.
     */
    private boolean isaddall = true;
    @BindView(R.id.lv_fmContent)
    CustomListview lv_fmContent;
    private FMAda mFMAda;
    /**
     * One list shared with the adapter for its whole life. Replies are appended here, and
     * onRefresh empties it before reloading.
     */
    private List<FMEnt.MasterInfoBean> mFMList = new ArrayList<>();
    //竖向滚动条
    @BindView(R.id.msv_myScrollView)
    MyScrollView msv_myScrollView;
    //头部外层布局
    @BindView(R.id.ll_lay)
    View ll_lay;
    //背景层
    @BindView(R.id.v_backgroundView)
    View v_backgroundView;
    //个人中心图片
    @BindView(R.id.iv_gerenzhongx)
    ImageView iv_gerenzhongx;
    //标题
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;

    @Override
    protected int initRootView() {
        return R.layout.frag_fm;
    }

    @Override
    protected void initArguments(Bundle data) {
    }


    @Override
    protected void initView() {

        // Row taps are wired here rather than in initListener.
        lv_fmContent.setOnItemClickListener(onItemClick);

    }

    @Override
    public void initData() {

        //接口请求FM列表
        getFMFragContents();

    }

    //接口请求FM列表
    public void getFMFragContents() {

        Map<String, String> params = new HashMap<>();
        // Reading the page also increments it, so each call to this method asks for the next page.
        params.put("page", getPage().toString());
        params.put("page_size", "1000");
        UserApiService userApiService = RetrofitManager.createService(UserApiService.class);
        userApiService.USER_FM(getUserInfo().getUserKey(),params).onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FMEnt>() {
                    @Override
                    public void onNext(FMEnt fmEnt) {
                        if ("success".equals(fmEnt.getStatus())){

                            // Entries are appended, so unless onRefresh cleared the list first, a
                            // repeated request places them after the existing ones.
                            mFMList.addAll(fmEnt.getMaster_info());

                            // The reply's own list is emptied after the copy; mFMList keeps its
                            // own references to the entries.
                            fmEnt.getMaster_info().clear();

                            // The adapter is made once and reused; later replies only refresh it.
                            if (mFMAda == null) {

                                mFMAda = new FMAda(mActivity, mFMList);
                                lv_fmContent.setAdapter(mFMAda);


                            } else {
                                mFMAda.fresh(mFMList, isaddall);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoad();
                        LoggerUtil.toast(mActivity, getString(R.string.access_network_loading_error));


                    }
                }, mActivity, getString(R.string.web_loading)));

    }

    @Override
    protected void initListener() {

        msv_myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

                scrollY= DensityUtil.dip2px(scrollY);
                // Above 520 the background view is shown and the header turns white with a dark
                // title and the dark profile icon; at or below 520 it reverts.
                if (DensityUtil.px2dip(scrollY) > 520) {

                    v_backgroundView.setVisibility(View.VISIBLE);
                    ll_lay.setBackgroundResource(R.color.p_255_255_255);
                    iv_gerenzhongx.setBackgroundResource(R.drawable.gerenzhongx);
                    tv_mainTitle.setTextColor(Color.parseColor("#454545"));

                } else {

                    v_backgroundView.setVisibility(View.GONE);
                    // Alpha 0 makes the header fully transparent, so the white title and white
                    // icon sit over the content.
                    ll_lay.setBackgroundColor(Color.argb(0,255,255,255));
                    iv_gerenzhongx.setBackgroundResource(R.drawable.wodebaise);
                    tv_mainTitle.setTextColor(Color.parseColor("#FFFFFF"));

                }


            }
        });

    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            //如果得到的数据为空，就不跳页面
            if (!StringUtils.isEmpty(mFMList.get((int) id).getMaster_id())) {

                Intent intent = new Intent(mActivity, FMDetailsAct.class);
                // FMDetailsAct receives the extras under the keys title, imgUrl and master_id.
                intent.putExtra("title", mFMList.get((int) id).getTitle());
                intent.putExtra("imgUrl", mFMList.get((int) id).getMain_pic());
                intent.putExtra("master_id", mFMList.get((int) id).getMaster_id());
                startActivity(intent);

            }

        }
    };

    private void onLoad() {

    }


    protected Object getPage() {
        // Post-increment: with page at 0 this returns 0 and leaves page at 1, so the next call
        // returns 1.
        return page++;
    }

    @Override
    public void onRefresh() {
        // Clears the data and resets the page so the next request starts from 0, with isaddall
        // false for fresh.
        mFMList.clear();
        page = 0;
        isaddall = false;
        getFMFragContents();
    }

    @Override
    public void onLoadMore() {
        // Keeps the existing list and page, so the request fetches the next page and adds it.
        isaddall = true;
        getFMFragContents();

    }


    @Override
    public void onClick(View view) {

    }
}
