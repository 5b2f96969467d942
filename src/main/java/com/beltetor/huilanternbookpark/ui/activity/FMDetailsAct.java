/*
 * Shows one FM album: it loads the album's details by the "master_id" extra and lists its tracks
 * with a play flag and a saved position for each. Files found under the app's music folder mark
 * tracks as downloaded. A row click rebuilds the shared play list in BaseApplication and opens the
 * player screen, which returns with result code 1100. A row button plays or pauses in place
 * through MusicUtils, whose handler messages record the position. Every path shares mFMDetailsEnt
 * and the index musicID, and each one stores the album title, flag, index, position and track
 * title with savetemporaryValue, which the next load reads back to restore the last state. Nothing
 * that reads mFMDetailsEnt may run before the first successful load.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.adapter.FMDetailsAda;
import com.beltetor.huilanternbookpark.ui.entity.FMDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.service.MMediaPlayer;
import com.beltetor.huilanternbookpark.ui.service.MyServiceMusic;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the XListView listener, but initListener switches off both pull refresh and pull
 * load.
 */
public class FMDetailsAct extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.iv_fmDet_img)
    ImageView iv_fmDet_img;
    @BindView(R.id.iv_fmDet_imgBG)
    ImageView iv_fmDet_imgBG;
    @BindView(R.id.tv_fmDet_title)
    TextView tv_fmDet_title;
    @BindView(R.id.tv_fmDet_singer)
    TextView tv_fmDet_singer;
    @BindView(R.id.lv_fmDetContent)
    XListView lv_fmDetContent;
    private FMDetailsAda mFMDetailsAda;
    /**
     * page is returned and then incremented by getPage and reset to 0 by onRefresh;
     * currentPosition holds the last position reported by a handler message.
     */
    private int page = 0, currentPosition;
    /**
     * Set to false by onRefresh and to true by onLoadMore.
     */
    private boolean isaddall = true;
    private List<MusicData> mMusicDataList = new ArrayList<>();
    /**
     * Base names, without extension, of the .mp3 files found by getFile; getMusicList checks each
     * track's "title:music_id" key against them.
     */
    private ArrayList localFileNames = new ArrayList();
    /**
     * Replaced with a new instance each time a row button starts a track; a later pause acts on
     * that last instance.
     */
    private MusicUtils musicUtils;
    private int duration;
    /**
     * Index of the track last chosen by a row or row button click; the handler and returnFinish
     * save progress under it, and it starts at 0.
     */
    private int musicID = 0;
    /**
     * Created once by the first mServiceConnection call; mybind is filled only after the service
     * connects.
     */
    ServiceConnection serviceConnection;
    MyServiceMusic.Mybind mybind;
    /**
     * Null until the first details response with status "success" arrives.
     */
    private FMDetailsEnt mFMDetailsEnt;

    @Override
    protected int initRootView() {
        return R.layout.fmdetails_lay;
    }

    @Override
    protected void initTitle() {
        // Header title comes from the "title" extra of the starting intent.
        tv_fmDet_title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initViews() {
        // Only the cover from the "imgUrl" extra is loaded here; iv_fmDet_imgBG is not set in this
        // class.
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into(iv_fmDet_img);
    }

    @Override
    protected void initData() {
        // The scan runs before the request, so when permission is already granted, localFileNames
        // is filled before the adapter is built with it.
        getFile();
        getFMDetailsContents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1100 is the result code this screen expects from the player screen; any other result
        // leaves the list unchanged.
        if (resultCode == 1100) {
            data.getIntExtra("musicID", 0);
            for (int i = 0; i < mFMDetailsEnt.getMaster_info().getMusic_list().size(); i++) {
                // When the player reports playing, only the track at musicID is marked playing and
                // saved, and all others drop their position to 0. Otherwise every track is marked
                // stopped and only the returned track keeps the returned seekTo.
                if (1 == data.getIntExtra("isPlay", 0)) {
                    if (data.getIntExtra("musicID", 0) == i) {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("1");
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setSeekTo(data.getIntExtra("seekTo", 0));
                        // Example: isPlay 1, musicID 2, seekTo 45000 marks track 2 as "1" at 45000
                        // and saves it, while tracks 0, 1 and 3 get "0" at 0.
                        savetemporaryValue(data.getStringExtra("name"), String.valueOf(data.getIntExtra("isPlay", 0)), String.valueOf(data.getIntExtra("musicID", 0)), String.valueOf(data.getIntExtra("seekTo", 0)), data.getStringExtra("musicname"));
                    } else {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setSeekTo(0);
                    }
                } else {
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                    // Example: isPlay 0, musicID 2, seekTo 45000 leaves every track at "0" and
                    // only track 2 at 45000.
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setSeekTo(data.getIntExtra("musicID", 0) == i ? data.getIntExtra("seekTo", 0) : 0);
                }
            }
            // The list is redrawn first, then the shared play list is rebuilt with the returned
            // index as its position.
            mFMDetailsAda.notifyDataSetChanged();
            getMusicList(data.getIntExtra("musicID", 0));
        }
    }

    /**
     * FM详情
     */
    public void getFMDetailsContents() {
        // The request's only parameter is the album id passed in by the starting intent.
        Map<String, String> map = new HashMap<>();
        map.put("master_id", getIntent().getStringExtra("master_id"));
        // Errors go through HttpResultFunc, the result is delivered on the default schedulers, the
        // request is tied to this screen's lifecycle, and ProgressSubscriber shows the loading
        // text while it runs.
        RetrofitManager.createService(UserApiService.class).USER_FM_DETAILS(getUserInfo().getUserKey(), map).onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.<FMDetailsEnt>defaultSchedulers()).compose(this.<FMDetailsEnt>bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FMDetailsEnt>() {
            @Override
            public void onNext(FMDetailsEnt fmDetailsEnt) {
                // Any other status leaves the screen empty, with no adapter set.
                if ("success".equals(fmDetailsEnt.getStatus())) {
                    mFMDetailsEnt = new FMDetailsEnt();
                    mFMDetailsEnt.setMaster_info(fmDetailsEnt.getMaster_info());
                    // Every track starts as not playing before the saved state is applied.
                    for (int i = 0; i < fmDetailsEnt.getMaster_info().getMusic_list().size(); i++) {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                    }
                    // Saved state applies only when its album name equals this album's title; its
                    // saved index must then be a valid position in this track list, and the saved
                    // position must parse as an int.
                    if (getsavetemporaryValue().getName().equals(mFMDetailsEnt.getMaster_info().getTitle())) {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setIsplay(getsavetemporaryValue().getState());
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setSeekTo(Integer.parseInt(getsavetemporaryValue().getSeekto()));
                    }
                    // The speaker label comes from the first track, so the list must hold at least
                    // one track.
                    tv_fmDet_singer.setText("主讲：" + mFMDetailsEnt.getMaster_info().getMusic_list().get(0).getSinger());
                    mFMDetailsAda = new FMDetailsAda(FMDetailsAct.this, fmDetailsEnt, localFileNames, listOnClickListener);
                    lv_fmDetContent.setAdapter(mFMDetailsAda);
                    // Called after the adapter is set so the list's refresh and load indicators
                    // stop and the refresh time is updated.
                    onLoad();

                }
            }

            // Errors are ignored here, so a failed load leaves the list empty.
            @Override
            public void onError(Throwable e) {

            }
        }, FMDetailsAct.this, getString(R.string.web_loading)));
    }

    /**
     * Sends the music service a "stop" intent first when id is not the saved index, then always
     * sends a "play" intent with that track's path and position. The binding and its polling
     * thread are made only on the first call, so later calls send intents but keep saving under
     * the id from that first call.
     */
    public void mServiceConnection(final int id) {
        if (id != Integer.valueOf(getsavetemporaryValue().getStateid())) {
            Intent intent = new Intent(FMDetailsAct.this, MyServiceMusic.class);
            intent.putExtra("action", "stop");
            intent.putExtra("seekto", mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getSeekTo());
            intent.putExtra("path", mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getUrl());
            FMDetailsAct.this.startService(intent);
        }
        Intent intent = new Intent(FMDetailsAct.this, MyServiceMusic.class);
        intent.putExtra("action", "play");
        intent.putExtra("seekto", mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getSeekTo());
        intent.putExtra("path", mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getUrl());
        FMDetailsAct.this.startService(intent);
        // Binding happens once; later calls reuse the existing connection.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mybind = (MyServiceMusic.Mybind) service;
                    Log.e("TAG", "TAGTAGTAGTAG====" + mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getSeekTo());
                    new Thread() {
                        @Override
                        public void run() {
                            // Runs until the screen is destroyed, every 100 ms saving the current
                            // play position under the album title and the index `id` captured on
                            // the first bind.
                            while (!isDestroyed()) {
                                savetemporaryValue(mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getIsplay(), String.valueOf(id), String.valueOf(mybind.getMusicCurrentPosition()), mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getTitle());
                                // The in-memory position is updated as well, so a later row click
                                // or rebuilt play list starts from the latest value.
                                mFMDetailsEnt.getMaster_info().getMusic_list().get(id).setSeekTo(mybind.getMusicCurrentPosition());
                                Log.e("TAG", "存入====" + mFMDetailsEnt.getMaster_info().getMusic_list().get(id).getSeekTo());
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            // Binds with the play intent; BIND_AUTO_CREATE creates the service if it is not
            // running.
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Handles what 99 messages from the MusicUtils instances built with this handler; their bundle
     * carries "duration" and "currentPosition".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    try {
                        Bundle data = msg.getData();
                        duration = data.getInt("duration");//获取长度
                        currentPosition = data.getInt("currentPosition");//获取当前位置
                        // The save runs 500 ms later on the same looper and reads currentPosition
                        // at that moment, so if a second message arrives within the delay, for
                        // example 12000 and then 12400, both delayed saves store 12400.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("TAG", "当前位置==" + currentPosition);
                                // Progress is stored under musicID, the index last set by a row or
                                // row button click, not under the track the player may be reporting.
                                savetemporaryValue(mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getIsplay(), String.valueOf(musicID), String.valueOf(currentPosition), mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getTitle());
                                mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).setSeekTo(currentPosition);
                                Log.e("TAG", "存入====" + mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getSeekTo());
                            }
                        }, 500);
                    } catch (Exception e) {
                        // Any failure while reading the message drops it without saving.
                        return;
                    }
                    break;
            }
        }
    };

    /**
     * Opens the player screen for the clicked track; the track index comes from the row id, not
     * the list position.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            musicID = (int) id;
            // Inline playback through MusicUtils is stopped before the player screen takes over.
            MusicUtils.stop();
            getMusicList((int) id);
            for (int i = 0; i < mFMDetailsEnt.getMaster_info().getMusic_list().size(); i++) {
                if (i == (int) id) {
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("1");
                    // The player is opened inside the loop once the clicked index is reached, with
                    // the play list rebuilt just before the flags change.
                    goToMusicPlayAct(BaseApplication.getMusicDataLists(), (int) id, mFMDetailsEnt.getMaster_info().getTitle(), 1);
                } else {
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                }
            }
            // Saves the clicked track with flag "1" and the position it already had, so the player
            // can resume from it.
            savetemporaryValue(mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get((int) id).getIsplay(), String.valueOf((int) id), String.valueOf(mFMDetailsEnt.getMaster_info().getMusic_list().get((int) id).getSeekTo()), mFMDetailsEnt.getMaster_info().getMusic_list().get((int) id).getTitle());
            mFMDetailsAda.notifyDataSetChanged();
        }
    };
    /**
     * Handles a row button: the view's tag must be an Integer holding the row's index.
     */
    private final View.OnClickListener listOnClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            musicID = position;
            getMusicList(position);
            Log.e("TAG", "点击位置==   " + position);
            for (int i = 0; i < mFMDetailsEnt.getMaster_info().getMusic_list().size(); i++) {
                if (position == i) {
                    // A track flagged "1" is paused; otherwise it is started with a new MusicUtils
                    // for its URL.
                    if ("1".equals(mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getIsplay())) {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                        musicUtils.pause();
                    } else {
                        mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("1");
                        musicUtils = new MusicUtils(FMDetailsAct.this, handler, mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getUrl());
                        // The check reads the state saved before this click: when the saved album
                        // and track title both match, playback continues; otherwise it restarts.
                        // Example: last saved track "Lesson 2", and clicking "Lesson 2" continues,
                        // while clicking "Lesson 3" stops and plays anew.
                        if (getsavetemporaryValue().getName().equals(mFMDetailsEnt.getMaster_info().getTitle()) && getsavetemporaryValue().getMusicname().equals(mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle())) {
                            musicUtils.continuePlay();
                        } else {
                            musicUtils.stop();
                            musicUtils.play();
                        }
                    }
                } else {
                    // Every other track loses its play flag and its saved position.
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setIsplay("0");
                    mFMDetailsEnt.getMaster_info().getMusic_list().get(i).setSeekTo(0);
                }
            }
            savetemporaryValue(mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getIsplay(), String.valueOf(position), String.valueOf(mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getSeekTo()), mFMDetailsEnt.getMaster_info().getMusic_list().get(position).getTitle());
            mFMDetailsAda.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds the shared play list in BaseApplication from the loaded tracks, giving every entry
     * the same chosen position, the album title and cover, a downloaded flag "1" or "0", and its
     * saved position.
     */
    public void getMusicList(int position) {
        BaseApplication.getMusicDataLists().clear();
        for (int i = 0; i < mFMDetailsEnt.getMaster_info().getMusic_list().size(); i++) {
            String Local = mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getTitle() + ":" + mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getMusic_id();
            // The key is cut at its first dot and the id appended again. Example: title "Lesson
            // 1.mp3" with id 42 gives "Lesson 1.mp3:42", then "Lesson 1:42", which matches a local
            // file named "Lesson 1:42.mp3".
            if (Local.contains(".")) {
                Local = Local.substring(0, Local.indexOf(".")) + ":" + mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getMusic_id();
            }
            if (localFileNames.contains(Local)) {
                Local = "1";
            } else {
                Local = "0";
            }
            BaseApplication.getMusicDataLists().add(new MusicData(mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getMusic_id(), mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getUrl(), R.raw.cshi, mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getSinger(), position, mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getMusic_id(), mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMain_pic(), Local, mFMDetailsEnt.getMaster_info().getMusic_list().get(i).getSeekTo()));
            Log.e("TAG", "Local===" + Local);
        }
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void getFile() {
        try {
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // Without write permission the dialog is shown and the folder is not scanned, so
            // `localFileNames` stays as it was and no track shows as downloaded.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                // Cleared before each scan so repeated scans do not add duplicate names.
                if (localFileNames.size() > 0) {
                    localFileNames.clear();
                }
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // listFiles returns null when the folder is missing or unreadable, and
                    // getFileName skips null.
                    File path = new File(Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Music/");
                    File[] files = path.listFiles();
                    getFileName(files);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Walks folders recursively and keeps only names ending in ".mp3" or ".MP3", cut at the last
     * dot; for example "Lesson 1:42.mp3" becomes "Lesson 1:42".
     */
    private void getFileName(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                        localFileNames.add(fileName.substring(0, fileName.lastIndexOf(".")).toString());
                    }
                }
            }
        }
    }

    /**
     * Row clicks open the player screen; pull refresh and pull load are both switched off.
     */
    @Override
    protected void initListener() {
        lv_fmDetContent.setXListViewListener(this);
        lv_fmDetContent.setPullLoadEnable(false);
        lv_fmDetContent.setPullRefreshEnable(false);
        lv_fmDetContent.setOnItemClickListener(onItemClick);
    }

    /**
     * Stops both list indicators and shows the current time as the last refresh time.
     */
    private void onLoad() {
        lv_fmDetContent.stopRefresh();
        lv_fmDetContent.stopLoadMore();
        lv_fmDetContent.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    /**
     * Returns the current page and then increments it, so successive calls give 0, 1, 2.
     */
    protected Object getPage() {
        return page++;
    }

    /**
     * Resets paging and reloads the whole album, which rebuilds the adapter.
     */
    @Override
    public void onRefresh() {
        page = 0;
        isaddall = false;
        getFMDetailsContents();
    }

    @Override
    public void onLoadMore() {
        isaddall = true;
        getFMDetailsContents();
    }

    /**
     * Saves the current position before unbinding; the polling thread stops once isDestroyed
     * reports true.
     */
    @Override
    protected void onDestroy() {
        returnFinish();
        finish();
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * The back button saves the position before closing, in the same way as the hardware back key.
     */
    @Override
    @OnClick(R.id.iv_backBtn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                returnFinish();
                finish();
                break;
        }
    }

    public void returnFinish() {
        MMediaPlayer.isPlayIng();
        // Position is saved only while the player reports playing and the details have loaded; a
        // paused track keeps its last saved position.
        if (MMediaPlayer.isPlayIng() && mFMDetailsEnt != null) {
            savetemporaryValue(mFMDetailsEnt.getMaster_info().getTitle(), mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getIsplay(), String.valueOf(musicID), String.valueOf(MMediaPlayer.getseekTo()), mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).getTitle());
            mFMDetailsEnt.getMaster_info().getMusic_list().get(musicID).setSeekTo(MMediaPlayer.getseekTo());
        }
    }

    /**
     * Only the first back key event saves and finishes; the event is still passed on to the
     * superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            returnFinish();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
