/*
 * Shows a menu whose two buttons open the local audio and local video activities.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.ui.activity.LocalAudioAct;
import com.beltetor.huilanternbookpark.ui.activity.LocalVideoAct;

/**
 *    已下载
 */
public class DownloadedFrag extends BaseFragment {
    @BindView(R.id.ll_local_videoBtn)   LinearLayout ll_local_videoBtn;// 本地视频
    @BindView(R.id.ll_local_audioBtn)   LinearLayout ll_local_audioBtn;// 本地音频


    @Override
    protected int initRootView() {
        // The layout must contain both button ids, because @BindView fields are required when the
        // view is bound.
        return R.layout.downloaded_lay;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {

    }


    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({ R.id.ll_local_videoBtn, R.id.ll_local_audioBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_local_audioBtn://音频
                Intent audioIntent = new Intent(mActivity, LocalAudioAct.class);
                startActivity(audioIntent);
                break;
            case R.id.ll_local_videoBtn://视频
                Intent videoIntent = new Intent(mActivity, LocalVideoAct.class);
                startActivity(videoIntent);
                break;
        }
    }
}
