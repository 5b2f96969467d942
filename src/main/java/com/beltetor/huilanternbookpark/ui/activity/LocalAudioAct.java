/*
 * Hosts two pages in a ViewPager, songs first and albums second. Two tab labels select a page and
 * mark the active one with a gold color and a visible underline. Selecting a page resets both tabs
 * through setcolor and then highlights the chosen one. Playback results with result code 1100 are
 * repacked into a five-element string array and posted on the default EventBus.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.Intent;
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
import com.beltetor.huilanternbookpark.ui.sonfragment.AlbumFrag;
import com.beltetor.huilanternbookpark.ui.sonfragment.SongFrag;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LocalAudioAct extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.tv_navBtn1)
    TextView nav1;
    @BindView(R.id.tv_navBtn2)
    TextView nav2;
    @BindView(R.id.iv_backDownBtn)
    ImageView iv_backDownBtn;
    @BindView(R.id.v_tv_navBorder1)
    View v_tv_navBorder1;
    @BindView(R.id.v_tv_navBorder2)
    View v_tv_navBorder2;

    /**
     * The order here is the ViewPager index: 0 is mSongFrag and 1 is mAlbumFrag.
     */
    private ArrayList<Fragment> fragments;
    SongFrag mSongFrag;
    AlbumFrag mAlbumFrag;

    @Override
    protected int initRootView() {
        return R.layout.local_audio_lay;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // A limit of 2 is at least the page count, so neither fragment is torn down while the
        // other is shown.
        viewpager.setOffscreenPageLimit(2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1100) {
            // Int extras that are missing become "0" through the default value.
            String id = String.valueOf(data.getIntExtra("musicID", 0));
            String name = data.getStringExtra("name");
            String isplay = String.valueOf(data.getIntExtra("isPlay", 0));
            String seekto = String.valueOf(data.getIntExtra("seekTo", 0));
            String musicname = data.getStringExtra("musicname");
            // Receivers read this array by position: 0 id, 1 name, 2 isPlay flag, 3 seek position,
            // 4 music name.
            String[] content = new String[]{id, name, isplay, seekto, musicname};//设置传递值
            EventBus.getDefault().post(content);
        }
    }

    @Override
    protected void initData() {
        mSongFrag = new SongFrag();
        mAlbumFrag = new AlbumFrag();
        fragments = new ArrayList<>();
        fragments.add(mSongFrag);
        fragments.add(mAlbumFrag);

        // Runs before the adapter and the page listener are attached, so onClick's own color code
        // highlights the first tab rather than onPageSelected.
        nav1.performClick();

        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears both tabs before marking the selected one, since tab clicks only set the
                // new tab's highlight.
                setcolor();
                switch (i) {
                    case 0:
                        nav1.setTextColor(Color.parseColor("#BFAF78"));
                        v_tv_navBorder1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        nav2.setTextColor(Color.parseColor("#BFAF78"));
                        v_tv_navBorder2.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setcolor() {
        nav1.setTextColor(Color.parseColor("#B3B3B3"));
        nav2.setTextColor(Color.parseColor("#B3B3B3"));
        v_tv_navBorder1.setVisibility(View.INVISIBLE);
        v_tv_navBorder2.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_navBtn1, R.id.tv_navBtn2, R.id.iv_backDownBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_navBtn1:
                // When the page actually changes, setCurrentItem fires onPageSelected, which
                // clears the other tab's highlight.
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
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Serves fragments straight from the fragments list, so getCount follows its size.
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
}
