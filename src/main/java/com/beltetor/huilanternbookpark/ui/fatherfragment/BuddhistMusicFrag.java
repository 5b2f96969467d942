/*
 * Shows a music index screen: initData requests an index using the current user's key. On a
 * "success" status, the reply's banners and music lists are copied into mMusicIndexEnt, the first
 * banner image is loaded into the header, and the lists fill a grid through BuddhistMusicAda. Grid
 * taps and banner taps read back from mMusicIndexEnt, so they rely on a successful reply having
 * arrived first. A failed request hides the content layout and shows a toast. The other header
 * button opens BuddhistMusicExtendAct with no data.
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
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicExtendAct;
import com.beltetor.huilanternbookpark.ui.adapter.BuddhistMusicAda;
import com.beltetor.huilanternbookpark.ui.entity.MusicIndexEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.views.CustomGridView;
import com.beltetor.huilanternbookpark.views.MyScrollView;

/**
 * 佛曲
 */

public class BuddhistMusicFrag extends BaseFragment {

    @BindView(R.id.iv_foMusimgBtn)
    ImageView iv_foMusimgBtn;
    @BindView(R.id.ll_lay_LinearLayout)
    LinearLayout ll_lay_LinearLayout;
    @BindView(R.id.tv_groupfoMusBtnOne)
    TextView tv_groupfoMusBtnOne;
    @BindView(R.id.tv_foMusList)
    CustomGridView tv_foMusList;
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

    /**
     * Created anew on every successful reply and given mMusicIndexEnt.
     */
    private BuddhistMusicAda mBuddhistMusicAda;
    /**
     * Holds the last successful reply's banners and music lists and is null before that. Both
     * click handlers index into it.
     */
    private MusicIndexEnt mMusicIndexEnt;

    @Override
    protected int initRootView() {
        // Layout inflated for this fragment; every @BindView id above must exist in it.
        return R.layout.frag_buddhistmusic;
    }

    @Override
    protected void initArguments(Bundle data) {


    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

        //接口请求佛曲列表
        getBuddhistMusicContents();

    }

    //接口请求佛曲列表
    public void getBuddhistMusicContents() {

        UserApiService userApiService = RetrofitManager.createService(UserApiService.class);
        // Errors are routed through HttpResultFunc and threading is set by defaultSchedulers.
        // bindToLifecycle ends the subscription with the fragment's lifecycle. ProgressSubscriber
        // is handed the activity and the loading text.
        userApiService.USER_MUSIC_INDEX(getUserInfo().getUserKey())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MusicIndexEnt>() {
                    @Override
                    public void onNext(MusicIndexEnt musicIndexEnt) {

                        // Any other status leaves the screen as it was and keeps the previous
                        // mMusicIndexEnt.
                        if ("success".equals(musicIndexEnt.getStatus())) {

                            // A new entity is built that carries only the two lists from the
                            // reply, not its status.
                            mMusicIndexEnt = new MusicIndexEnt();
                            mMusicIndexEnt.setBanners_info(musicIndexEnt.getBanners_info());
                            mMusicIndexEnt.setMusic_list_info(musicIndexEnt.getMusic_list_info());
                            // Only the first banner is shown. The header click below opens that
                            // same banner's music list, so both must keep index 0. With no banner
                            // none is shown.
                            if (!musicIndexEnt.getBanners_info().isEmpty()) {
                                Glide.with(mActivity).load(musicIndexEnt.getBanners_info().get(0).getMain_pic().toString())
                                        .into(iv_foMusimgBtn);
                            }
                            // A fresh adapter on each success, so a repeated request replaces the
                            // grid's contents instead of adding to them.
                            mBuddhistMusicAda = new BuddhistMusicAda(mActivity, mMusicIndexEnt);
                            tv_foMusList.setAdapter(mBuddhistMusicAda);

                            // Reveals the layout that onError hides.
                            ll_lay_LinearLayout.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the content area is removed from the layout rather than left
                        // empty.
                        ll_lay_LinearLayout.setVisibility(View.GONE);
                        LoggerUtil.toast(mActivity, getString(R.string.access_network_loading_error));
                        Log.d("TAG", e.toString());

                    }
                }, mActivity, getString(R.string.web_loading)));

    }

    @Override
    protected void initListener() {
        tv_foMusList.setOnItemClickListener(onItemClick);

    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The grid position is used directly as the index into the music list held by
            // mMusicIndexEnt.
            goToMusicDetailsAct(mMusicIndexEnt.getMusic_list_info().get(position).getMusic_list_id());

        }
    };

    /**
     * Handles both header views. The binding class forwards their clicks here.
     */
    @OnClick({R.id.iv_foMusimgBtn, R.id.tv_groupfoMusBtnOne})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //头上轮播图点击事件
            case R.id.iv_foMusimgBtn:
                // Same empty-banner guard as at image loading, so the tap opens the list of the
                // banner that is shown.
                if (!mMusicIndexEnt.getBanners_info().isEmpty()) {
                    goToMusicDetailsAct(mMusicIndexEnt.getBanners_info().get(0).getMusic_list_id());
                }

                break;
            case R.id.tv_groupfoMusBtnOne:
                // Opens the extended list without any extras.
                Intent intent = new Intent(mActivity, BuddhistMusicExtendAct.class);
                startActivity(intent);
                break;

            default:
                break;

        }

    }

}
