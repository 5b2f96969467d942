/*
 * Inflates the music details list layout and nothing else; every lifecycle hook and the click
 * handler are empty, so it holds no data, listeners or state.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.os.Bundle;
import android.view.View;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;

/**
 * 音频详情列表格
 */
public class MusicDetailsListFrag extends BaseFragment {

    @Override
    protected int initRootView() {
        // Everything shown comes from this layout alone.
        return R.layout.music_details_list_lay;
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
    public void onClick(View v) {

    }
}
