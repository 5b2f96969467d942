/*
 * Plays a video URL passed in the Intent and lets the user switch to other entries from a list
 * also passed in the Intent. initData reads the list, URL and title, and onResume starts playback
 * of the stored URL. onPause releases the player, so each resume starts the current URL again. The
 * switch button opens ShareDialog on the list. Picking an entry whose isShow is not 1 plays it,
 * stores it as the current URL and title, and flags it as the only shown entry. An overlay view is
 * made visible on player complete, info and error events until the user taps it away.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.dialog.ShareDialog;
import com.beltetor.huilanternbookpark.ui.entity.LiveBroadcastEnt;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.util.List;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class LiveAct extends BaseActivity implements  View.OnClickListener  {
    private FrameLayout fl_toastView;
    private ImageView iv_qiehuanBtn;
    /**
     * Starts true; a tap on the overlay sets it to false for the rest of this activity, after
     * which every player callback hides the overlay instead of showing it.
     */
    private boolean isShow=true;
    private GiraffePlayer player;
    private List<LiveBroadcastEnt> liveList;

    private String playUrl="";
    private String playTitle="";

    @Override
    protected void initTitle() {

    }
    @Override
    protected int initRootView() {
        //禁止手势滑动
        setSwipeBackEnable(false);

        return R.layout.live_lay;
    }

    @Override
    protected void initViews() {

        fl_toastView= findViewById(R.id.fl_toastView);
        fl_toastView.setOnClickListener(this);
        iv_qiehuanBtn = findViewById(R.id.iv_qiehuanBtn);
        iv_qiehuanBtn.setOnClickListener(this);

        // The complete, info and error callbacks all apply the same isShow rule to the overlay;
        // the error callback also shows a toast.
        player = new GiraffePlayer(this);
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    fl_toastView.setVisibility(View.VISIBLE);
                }else{
                    fl_toastView.setVisibility(View.GONE);
                }
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {

                if(isShow){
                    fl_toastView.setVisibility(View.VISIBLE);
                }else{
                    fl_toastView.setVisibility(View.GONE);
                }
                switch (what) {
                    default:
                        break;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "视频加载失败", Toast.LENGTH_SHORT).show();
                if(isShow){
                    fl_toastView.setVisibility(View.VISIBLE);
                }else{
                    fl_toastView.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    protected void initData() {
        // liveList is the object passed to the dialog later, so the isShow flags changed there
        // persist here and decide which entry is marked the next time the dialog opens.
        liveList= this.getIntent().getExtras().getParcelableArrayList("videoList");
        playUrl=getIntent().getStringExtra("path");
        playTitle=getIntent().getStringExtra("title");
    }

    @Override
    protected void initListener() {

    }

    /**
     * The title must be set after play, as the existing comment notes, or a new URL shows no
     * title.
     */
    public void setUrlPlay(String url,String title){
        //视频播放暂停服务音频
        MusicUtils.stop();

        //设置播放地址
        player.play(url);
        //如果换了其他地址，必须调用player.setTitle()方法，否则不会显示标题
        player.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Plays whatever playUrl and playTitle hold at the time, so after a switch the last picked
        // entry plays again on resume.
        setUrlPlay(playUrl,playTitle);

    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets first chance to consume back; the activity only closes when the player
        // returns false.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }
    //ShareDialog
    public ShareDialog showDialog(Activity context,   ShareDialog.SelectDialogListener listener, List<LiveBroadcastEnt> list) {

        ShareDialog dialog = new ShareDialog(context,R.style.transparentFrameWindowStyle, listener,list);
        dialog.show();
        return dialog;
    }

    public void shareDialogView(Activity activity,  final List<LiveBroadcastEnt> list) {
       showDialog(
                activity,
                new ShareDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Picking the entry already marked with isShow 1 does nothing here, though
                        // ShareDialog still dismisses itself afterwards.
                        if(list.get(position).getIsShow()!=1){
                         // The player title comes from the entry's subtitle, not its title; the
                         // same path and subtitle are stored so onResume replays this entry.
                         setUrlPlay(list.get(position).getPath(),list.get(position).getSubtitle());
                            playUrl=list.get(position).getPath();
                            playTitle=list.get(position).getSubtitle();
                           // Marks the picked index with 1 and clears all others; with three
                           // entries and position 2 picked, the flags become 0, 0, 1.
                           for (int m=0;m<list.size();m++){
                                if(position==m){
                                    list.get(m).setIsShow(1);
                                }else{
                                    list.get(m).setIsShow(0);
                                }

                           }
                        }
                    }
                }, list);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_qiehuanBtn:
                // The dialog opens only for a non-empty list; otherwise a toast is shown instead.
                if(liveList.size()>0){
                    shareDialogView(LiveAct.this,liveList);
                }else{
                    LoggerUtil.toast(LiveAct.this,"暂无更多直播路线");
                }
                break;
            case R.id.fl_toastView:
                isShow=false;
                fl_toastView.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
}
