/*
 * Shows two download fragments in a two-page ViewPager, with a tab label and underline for each
 * page. Tapping a tab moves the pager to that page and highlights the tab; swiping fires
 * onPageSelected, which resets both tabs through setcolor and then highlights the selected one.
 * initData must create the fragment list before the adapter is set, because MyAdapter serves pages
 * straight from it.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.ui.sonfragment.DownloadedFrag;
import com.beltetor.huilanternbookpark.ui.sonfragment.DownloadsFrag;

import java.util.ArrayList;

public class MyDownloadAct extends BaseActivity {
    @BindView(R.id.iv_backDownBtn)
    ImageView iv_backDownBtn ;
    @BindView(R.id.tv_navBtn1)
    TextView nav1;
    @BindView(R.id.tv_navBtn2)
    TextView nav2;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.v_tv_navBorder1)
    View v_tv_navBorder1;
    @BindView(R.id.v_tv_navBorder2)
    View v_tv_navBorder2;
    /**
     * Page order: index 0 is DownloadedFrag, index 1 is DownloadsFrag; tab 1 and tab 2 map to
     * these indexes.
     */
    private ArrayList<Fragment> fragments;

    DownloadedFrag mDownloadedFrag;
    DownloadsFrag mDownloadsFrag;

    @Override
    @OnClick({R.id.tv_navBtn1,R.id.tv_navBtn2,R.id.iv_backDownBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_navBtn1:
                // When the page changes, setCurrentItem fires onPageSelected, which resets both
                // tabs before this branch highlights the chosen one.
                viewpager.setCurrentItem(0);
                nav1.setTextColor(Color.parseColor("#BFAF78"));
                v_tv_navBorder1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_navBtn2:
                viewpager.setCurrentItem(1);
                nav2.setTextColor(Color.parseColor("#BFAF78"));
                v_tv_navBorder2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_backDownBtn:
                finish();
                break;
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.my_download_lay;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        // A limit of 2 covers every page in a two-page pager, so neither page's view is torn down
        // on swipe.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        mDownloadedFrag = new DownloadedFrag();
        mDownloadsFrag = new DownloadsFrag();

        fragments = new ArrayList<>();
        fragments.add(mDownloadedFrag);
        fragments.add(mDownloadsFrag);

        // Runs before the adapter and listener are set, so it only highlights the first tab and
        // underline; setCurrentItem has no effect while the pager has no adapter.
        nav1.performClick();
        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Resets both tabs first, so only the selected tab ends up highlighted.
                setcolor();
                switch (position) {
                    case 0:
                        nav1.setTextColor(Color.parseColor("#BFAF78"));
                        v_tv_navBorder1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        nav2.setTextColor(Color.parseColor("#BFAF78"));
                        v_tv_navBorder2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Grey text and hidden underlines for both tabs; callers then highlight the active one.
     */
    private void setcolor() {
        nav1.setTextColor(Color.parseColor("#B3B3B3"));
        nav2.setTextColor(Color.parseColor("#B3B3B3"));
        v_tv_navBorder1.setVisibility(View.INVISIBLE);
        v_tv_navBorder2.setVisibility(View.INVISIBLE);
    }
    /**
     * Serves pages straight from the fragments list, so the page count is that list's size, two
     * here.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
    @Override
    protected void initListener() {
    }
}
