/*
 * Inflates the music details text layout and nothing else; every lifecycle hook and the click
 * handler are empty, so it holds no data, listeners or state.
 */
package com.beltetor.huilanternbookpark.ui.sonfragment;

import android.os.Bundle;
import android.view.View;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseFragment;

/**
 * 音频详情文本格
 */
public class MusicDetailsTextFrag extends BaseFragment {

    @Override
    protected int initRootView() {
        // Everything shown comes from this layout alone.
        return R.layout.music_details_text_lay;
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
