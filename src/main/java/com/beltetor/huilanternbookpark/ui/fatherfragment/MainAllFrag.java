/*
 * Hosts the five tab fragments in fl_home and swaps them as the radio group's checked button
 * changes, also setting the title text and hiding iv_bolang on the work tab. Each fragment is
 * added to the child fragment manager on its first visit and afterwards only hidden and shown.
 * Activity results are passed to every tab fragment. Tapping iv_bolang stops playback and opens
 * the music player on the app-wide music list.
 */
package com.beltetor.huilanternbookpark.ui.fatherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.base.BaseFragment;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class MainAllFrag extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rl_baseToolBar)
    RelativeLayout rl_baseToolBar;
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.iv_bolang)
    ImageView iv_bolang;
    @BindView(R.id.iv_gerenzhongx)
    ImageView iv_gerenzhongx;//个人中心

    /**
     * Index into mHomeFragments for the checked tab; a checked id that the switch does not match
     * leaves it unchanged.
     */
    private int position = 0;
    /**
     * The order must match the positions set in onCheckedChanged: 0 home, 1 work, 2 RealRepair, 3
     * BuddhistMusic, 4 fm.
     */
    private List<Fragment> mHomeFragments = new ArrayList<>();
    /**
     * The tab now shown; null before the first switch.
     */
    private Fragment mCurrentFragment;

    private List<MusicData> mMusicDataList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.frag_main_all;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        initFragment();
    }

    private void initFragment() {
        mHomeFragments.add(new HomeFrag());
        mHomeFragments.add(new WorkFrag());
        mHomeFragments.add(new RealRepairFrag());
        mHomeFragments.add(new BuddhistMusicFrag());
        mHomeFragments.add(new FMFrag());
    }

    @Override
    protected void initListener() {
        rgHome.setOnCheckedChangeListener(this);

        // Checking the home button fires onCheckedChanged, which shows the first tab; if
        // mHomeFragments were still empty, getFragment would return null and nothing would be
        // shown.
        rgHome.check(R.id.rb_main_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_main_home:
                position = 0;
                tv_mainTitle.setText(getString(R.string.rb_main_home));
                break;
            case R.id.rb_main_work:
                position = 1;
                tv_mainTitle.setText(getString(R.string.rb_main_work));
                break;
            case R.id.rb_main_RealRepair:
                position = 2;
                tv_mainTitle.setText(getString(R.string.rb_main_RealRepair));
                break;
            case R.id.rb_main_BuddhistMusic:
                position = 3;
                tv_mainTitle.setText(getString(R.string.rb_main_BuddhistMusic));
                break;
            case R.id.rb_main_fm:
                position = 4;
                tv_mainTitle.setText(getString(R.string.rb_main_fm));
                break;
        }

        // Only the work tab hides iv_bolang; every other tab shows it.
        if (position == 1) {
            iv_bolang.setVisibility(View.GONE);
        } else {
            iv_bolang.setVisibility(View.VISIBLE);
        }
        Fragment toFragment = getFragment(position);
        switchFragment(mCurrentFragment, toFragment);

    }

    private Fragment getFragment(int position) {
        // An empty list gives null. A non-empty list is indexed directly, so position must stay
        // below its size, which holds for 0 to 4 with five fragments.
        return mHomeFragments != null && mHomeFragments.size() > 0 ? mHomeFragments.get(position) : null;
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // Selecting the tab already shown does nothing. Example: going from home to work hides
        // home and adds work. Going back to home finds it already added, so the code hides work
        // and shows home, and no tab fragment is added twice.
        if (mCurrentFragment != toFragment) {
            mCurrentFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (!toFragment.isAdded()) {  // 先判断是否被add过
                    if (fromFragment != null) {
                        ft.hide(fromFragment); // 隐藏当前的fragment
                    }
                    ft.add(R.id.fl_home, toFragment).commit(); // 添加到Fragment管理器
                } else {
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    ft.show(toFragment).commit();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every tab fragment receives the result, including ones that were never added.
        for (int i = 0; i < mHomeFragments.size(); i++) {
            Fragment f = mHomeFragments.get(i);
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_bolang)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bolang:
                // getStateid must hold a decimal int string, since parseInt throws otherwise;
                // current playback is stopped before the player opens.
                if (BaseApplication.getMusicDataLists().size() > 0) {
                    MusicUtils.stop();
                    goToMusicPlayAct(BaseApplication.getMusicDataLists(), Integer.parseInt(getsavetemporaryValue().getStateid()));
                } else {
                    LoggerUtil.toast(mActivity, "暂无播放音乐");
                }
                break;
            default:
        }
    }

}
