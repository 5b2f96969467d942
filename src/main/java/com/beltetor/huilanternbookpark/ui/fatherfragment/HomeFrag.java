/*
 * Shows the home page: a fixed three-entry navigation grid, plus two lists and a banner image that
 * are filled from one network request. initData starts getHomeContents and then builds the grid,
 * whose taps open HomeExpansionAct with the tapped entry's title. On a "success" response with at
 * least one non-empty list, the banner, reveals and read lists are kept in mHomePageEnt. The first
 * banner picture then goes into iv_imgBtn, both list adapters are set and ll_lay_LinearLayout is
 * shown. The row, banner and group-button handlers all read mHomePageEnt, so they depend on that
 * response having been handled first.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.activity.HomeExpansionAct;
import com.beltetor.huilanternbookpark.ui.activity.InterlocutionAct;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.beltetor.huilanternbookpark.ui.adapter.HomePageOneAda;
import com.beltetor.huilanternbookpark.ui.adapter.HomePageTwoAda;
import com.beltetor.huilanternbookpark.ui.entity.HomePageEnt;
import com.beltetor.huilanternbookpark.ui.entity.ItemBean;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.beltetor.huilanternbookpark.views.CustomGridView;
import com.beltetor.huilanternbookpark.views.CustomListview;
import com.beltetor.huilanternbookpark.views.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeFrag extends BaseFragment {

    @BindView(R.id.ll_lay)
    View ll_lay;
    @BindView(R.id.v_backgroundView)
    View v_backgroundView;
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    @BindView(R.id.iv_gerenzhongx)
    ImageView iv_gerenzhongx;

    @BindView(R.id.msv_myScrollView)
    MyScrollView msv_myScrollView;
    @BindView(R.id.gd_GridView)
    CustomGridView gd_GridView;
    @BindView(R.id.iv_imgBtn)
    ImageView iv_imgBtn;
    @BindView(R.id.tv_oneTextBtn)
    TextView tv_oneTextBtn;
    @BindView(R.id.tv_twoTextBtn)
    TextView tv_twoTextBtn;
    @BindView(R.id.lv_oneList)
    CustomListview lv_oneList;
    @BindView(R.id.lv_twoList)
    CustomListview lv_twoList;

    @BindView(R.id.ll_lay_LinearLayout)
    LinearLayout ll_lay_LinearLayout;

    @BindView(R.id.tv_groupBtnOne)
    TextView tv_groupBtnOne;
    @BindView(R.id.tv_groupBtnTwo)
    TextView tv_groupBtnTwo;

    /**
     * Both adapters are built again from each accepted response rather than updated in place.
     */
    private HomePageOneAda mHomePageOneAda;
    private HomePageTwoAda mHomePageTwoAda;

    /**
     * Null until the first accepted response; afterwards it holds only the three lists, which the
     * click handlers index by row position or read at index 0.
     */
    private HomePageEnt mHomePageEnt;

    @Override
    protected int initRootView() {
        return R.layout.frag_home;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {

    }

    /**
     * Backing list of the grid; the grid's click listener reads the tapped entry's title from it
     * by position, so the order of the adds below is the order shown.
     */
    List<ItemBean> itemBeans;
    private QuickAdapter<ItemBean> quickAdapter;

    @Override
    public void initData() {
        // The request is started before the grid is built, and nothing in the grid setup waits for
        // its result.
        getHomeContents();
        itemBeans = new ArrayList<ItemBean>();
        itemBeans.add(new ItemBean(R.drawable.kaishi, getString(R.string.home_content_nav0), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.shixiu, getString(R.string.home_content_nav1), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.dushu, getString(R.string.home_content_nav2), false, ""));
        // The adapter binds each entry's image resource to R.id.image and its title to R.id.title
        // in picture_item; quickAdapter keeps a reference to it.
        gd_GridView.setAdapter(quickAdapter = new QuickAdapter<ItemBean>(mActivity, R.layout.picture_item, itemBeans) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemBean item) {
                helper.setImageResource(R.id.image, item.getImg())
                        .setText(R.id.title, item.getTitle());
            }
        });
        gd_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Positions 0 to 2 take the same path: HomeExpansionAct with the tapped entry's
                // title as the "titleName" extra, so the entries differ only in the title passed.
                switch (position) {
                    case 0:
                        intent = new Intent(mActivity, HomeExpansionAct.class);
                        intent.putExtra("titleName", itemBeans.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mActivity, HomeExpansionAct.class);
                        intent.putExtra("titleName", itemBeans.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mActivity, HomeExpansionAct.class);
                        intent.putExtra("titleName", itemBeans.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mActivity, InterlocutionAct.class);
                        intent.putExtra("titleName", itemBeans.get(position).getTitle());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void getHomeContents() {
        // The user key from getUserInfo is the only request argument. Failures pass through
        // HttpResultFunc via onErrorResumeNext, and the stream is composed with the default
        // schedulers and the base class's bindToLifecycle transformer. ProgressSubscriber, built
        // with the activity and the web_loading text, then hands onNext or onError to the listener
        // below.
        RetrofitManager.createService(UserApiService.class)
                .USER_REVEALINDEX(getUserInfo().getUserKey())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HomePageEnt>() {
                    @Override
                    public void onNext(HomePageEnt homePageEnt) {
                        // Comparing from the literal side keeps a null status from throwing; any
                        // status other than "success" leaves the views and mHomePageEnt unchanged.
                        if ("success".equals(homePageEnt.getStatus())) {
                            // A response whose three lists are all empty is ignored, so on a first
                            // load mHomePageEnt stays null and the container's visibility is not
                            // changed.
                            if (homePageEnt.getBanner_info().size() > 0 || homePageEnt.getReveals().size() > 0 || homePageEnt.getRead().size() > 0) {
                                // A fresh entity holding only the three lists replaces any earlier
                                // one, so a later accepted response changes what the click
                                // handlers index.
                                mHomePageEnt = new HomePageEnt();
                                mHomePageEnt.setBanner_info(homePageEnt.getBanner_info());
                                mHomePageEnt.setReveals(homePageEnt.getReveals());
                                mHomePageEnt.setRead(homePageEnt.getRead());
                                // Only the first banner is shown; with no banners but non-empty
                                // reveals or read lists, iv_imgBtn is left as it was.
                                if (homePageEnt.getBanner_info().size() > 0) {
                                    Glide.with(mActivity).load(homePageEnt.getBanner_info().get(0).getMain_pic().toString()).into(iv_imgBtn);
                                }
                                // Both adapters receive the whole response, while the row handlers
                                // look rows up in the lists that were set into mHomePageEnt from
                                // that same response.
                                mHomePageOneAda = new HomePageOneAda(mActivity, homePageEnt);
                                lv_oneList.setAdapter(mHomePageOneAda);
                                mHomePageTwoAda = new HomePageTwoAda(mActivity, homePageEnt);
                                lv_twoList.setAdapter(mHomePageTwoAda);
                                // This is the only place the container is made visible; onError
                                // below hides it.
                                ll_lay_LinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the container, shows the network error toast and
                        // logs the throwable under "TAG"; mHomePageEnt keeps whatever an earlier
                        // response left.
                        ll_lay_LinearLayout.setVisibility(View.GONE);
                        LoggerUtil.toast(mActivity, getString(R.string.access_network_loading_error));
                        Log.d("TAG", e.toString());
                    }
                }, mActivity, getString(R.string.web_loading)));
    }

    @Override
    protected void initListener() {
        // Row taps on each list go to the listeners below, and each listener indexes a different
        // list of mHomePageEnt.
        lv_oneList.setOnItemClickListener(onItemOneClick);
        lv_twoList.setOnItemClickListener(onItemTwoClick);
    }

    /**
     * Item one点击事件
     */
    private AdapterView.OnItemClickListener onItemOneClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This needs a non-empty user key; without one it shows a prompt and opens SignInAct.
            // The row position indexes mHomePageEnt's reveals. A row without a reveal_id opens
            // nothing; a present one must be a decimal int string, because Integer.parseInt
            // throws otherwise.
            if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                if (!StringUtils.isEmpty(mHomePageEnt.getReveals().get(position).getReveal_id())) {
                    int reveal_id = Integer.parseInt(mHomePageEnt.getReveals().get(position).getReveal_id());
                    String strTitle = mHomePageEnt.getReveals().get(position).getTitle();
                    goToHomeDetailsAct(reveal_id, strTitle);
                }
            } else {
                LoggerUtil.toast(mActivity, "未登录，请先登录");
                Intent intent = new Intent(mActivity, SignInAct.class);
                startActivity(intent);
            }
        }
    };
    /**
     * Item Two点击事件
     */
    private AdapterView.OnItemClickListener onItemTwoClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same rules as the first listener, but the row position indexes the read list instead
            // of reveals.
            if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                if (!StringUtils.isEmpty(mHomePageEnt.getRead().get(position).getReveal_id())) {
                    int reveal_id = Integer.parseInt(mHomePageEnt.getRead().get(position).getReveal_id());
                    String strTitle = mHomePageEnt.getRead().get(position).getTitle();
                    goToHomeDetailsAct(reveal_id, strTitle);
                }
            } else {
                LoggerUtil.toast(mActivity, "未登录，请先登录");
                Intent intent = new Intent(mActivity, SignInAct.class);
                startActivity(intent);
            }
        }
    };

    /**
     * ButterKnife routes taps on the banner image and both group buttons here, and the switch
     * dispatches by view id.
     */
    @OnClick({R.id.iv_imgBtn, R.id.tv_groupBtnOne, R.id.tv_groupBtnTwo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_imgBtn:
                try {
                    // The check reads the first banner's own reveal_id, while the parsed id and
                    // the title both come from its reveal_info. Any exception is caught and the
                    // tap just returns: mHomePageEnt still null, an empty banner list, or a reveal
                    // id that is not a decimal int.
                    if (!StringUtils.isEmpty(String.valueOf(mHomePageEnt.getBanner_info().get(0).getReveal_id()))) {
                        int reveal_id = Integer.parseInt(mHomePageEnt.getBanner_info().get(0).getReveal_info().getReveal_id());
                        String strTitle = mHomePageEnt.getBanner_info().get(0).getReveal_info().getTitle();
                        goToHomeDetailsAct(reveal_id, strTitle);
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            case R.id.tv_groupBtnOne:
                // Both group buttons pass the tag of the first item as "titleName". They need
                // mHomePageEnt loaded; an empty reveals or read list opens nothing.
                if (mHomePageEnt.getReveals().size() > 0) {
                    Intent intent = new Intent(mActivity, HomeExpansionAct.class);
                    intent.putExtra("titleName", mHomePageEnt.getReveals().get(0).getTag());
                    startActivity(intent);
                }
                break;
            case R.id.tv_groupBtnTwo:
                if (mHomePageEnt.getRead().size() > 0) {
                    Intent intent = new Intent(mActivity, HomeExpansionAct.class);
                    intent.putExtra("titleName", mHomePageEnt.getRead().get(0).getTag());
                    startActivity(intent);
                }
                break;
            default:
        }
    }

}
