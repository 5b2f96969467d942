/*
 * Shows one music list fetched from the server (cover, title, singer, update time, singer text)
 * above a track list whose rows can be tapped to play, pause or open a play screen. initData first
 * scans a local folder for .mp3 base names, then requests the list. The reply fills
 * mMusicDetailsEnt, sets every row to isplay "0" and, if the value from getsavetemporaryValue
 * carries this list's title, restores that row's state and position. Taps flip the rows' isplay
 * flags, rebuild the shared BaseApplication music data through getMusicList, and pass list title,
 * state, index, position and track title to savetemporaryValue. Playback positions also come back
 * through the handler, onActivityResult, the service binder thread and returnFinish, and each
 * writes seekTo on one row.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.beltetor.huilanternbookpark.ui.adapter.BuddhistMusicDetailsAda;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.entity.MusicDetailsEnt;
import com.beltetor.huilanternbookpark.ui.service.MMediaPlayer;
import com.beltetor.huilanternbookpark.ui.service.MyServiceMusic;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Most handlers index getMusic_list() by musicID or a tapped position, so they rely on
 * mMusicDetailsEnt having been set by a successful list reply.
 */
public class BuddhistMusicDetailsAct extends BaseActivity {
    @BindView(R.id.iv_fmDet_imgBG)
    ImageView iv_fmDet_imgBG;
    @BindView(R.id.ll_btnOne)
    LinearLayout ll_btnOne;
    @BindView(R.id.ll_btnTwo)
    LinearLayout ll_btnTwo;
    @BindView(R.id.v_tv_navBorder1)
    View v_tv_navBorder1;
    @BindView(R.id.v_tv_navBorder2)
    View v_tv_navBorder2;
    @BindView(R.id.tv_navBtn1)
    TextView nav1;
    @BindView(R.id.tv_navBtn2)
    TextView nav2;
    @BindView(R.id.iv_fmDet_img)
    ImageView iv_fmDet_img;
    @BindView(R.id.tv_fmDet_title)
    TextView tv_fmDet_title;
    @BindView(R.id.tv_fmDet_singer)
    TextView tv_fmDet_singer;
    @BindView(R.id.tv_fmDet_time)
    TextView tv_fmDet_time;
    @BindView(R.id.lv_musicDetList)
    ListView lv_musicDetList;
    @BindView(R.id.ll_textCont)
    LinearLayout ll_textCont;
    @BindView(R.id.tv_musicContent)
    TextView tv_musicContent;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_musicName)
    TextView tv_musicName;
    /**
     * Created only in a successful list reply; until then notifyDataSetChanged calls have no
     * adapter to act on.
     */
    private BuddhistMusicDetailsAda mBuddhistMusicDetailsAda;
    /**
     * Null until the first reply with status "success"; afterwards its rows' isplay ("0" or "1")
     * and seekTo are the per-track state that every handler reads and changes.
     */
    private MusicDetailsEnt mMusicDetailsEnt;
    /**
     * Assigned only in listOnClickListener when a row is switched to playing, with this activity's
     * handler and that row's url.
     */
    private MusicUtils musicUtils;

    /**
     * Holds base names without extension, such as "Om:7" for "Om:7.mp3", matched in getMusicList
     * against "title:music_id" keys.
     */
    private ArrayList localFileNames=new ArrayList();
    /**
     * Index of the row last tapped, through its button or the row itself. It starts at 0.
     */
    private  int musicID=0;
    /**
     * duration and currentPosition are filled from the Bundle of a what == 99 message on handler.
     */
    private  int duration;
    private  int currentPosition;

    /**
     * Request code and permission names handed to ActivityCompat.requestPermissions in getFile.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected int initRootView() {
        return R.layout.buddhist_music_details_lay;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {

        // Local files are scanned before the list request, so localFileNames is already filled when rows are
        // built.
        getFile();
        // The reply arrives asynchronously, so the list and header views stay empty until onNext
        // runs.
        getBuddhistMusicListDetailsContents();


    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there; only what == 99
     * is handled and other messages are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 99:
                    try {
                        // Both ints default to 0 if the sender left the keys out of the Bundle.
                        Bundle b = msg.getData();
                        duration = b.getInt("duration");
                        currentPosition = b.getInt("currentPosition");

                        // The save is delayed 500 ms, and the runnable reads the currentPosition
                        // field when it runs, so a newer message arriving in between decides the
                        // saved value.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Log.e("TAG","当前位置=="+currentPosition);
                                // Saves the musicID row's title, state and position under this
                                // list's title, then mirrors the position into the row so a later
                                // play resumes from it.
                                savetemporaryValue(mMusicDetailsEnt.getMusic_list_info().getTitle(), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getIsplay(),
                                        String.valueOf(musicID), String.valueOf(currentPosition), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getTitle());
                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).setSeekTo(currentPosition);
                                Log.e("TAG","存入===="+mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getSeekTo());


                            }
                        },500);



                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };


    //接收回传的值
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        //requestCode标示请求的标示   resultCode表示有数据
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1100 is handled; any other result leaves the rows untouched.
        if (resultCode == 1100) {
            // Example with 4 rows, musicID 2, seekTo 5000: if isPlay is 1, row 2 becomes "1" at
            // 5000 and is saved, and rows 0, 1 and 3 become "0" at 0; if isPlay is 0, every row
            // becomes "0", row 2 keeps 5000, the rest get 0, and nothing is saved.
            for (int i = 0; i < mMusicDetailsEnt.getMusic_list_info().getMusic_list().size(); i++) {
                //data是传过来的Intent，getXXXExtra就与Bundle很像了
                    if (1==data.getIntExtra("isPlay", 0)){


                        if (data.getIntExtra("musicID", 0) == i) {
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("1");
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setSeekTo(data.getIntExtra("seekTo", 0));
                        savetemporaryValue(data.getStringExtra("name"), String.valueOf(data.getIntExtra("isPlay", 0)),
                                String.valueOf(data.getIntExtra("musicID", 0)), String.valueOf(data.getIntExtra("seekTo", 0)), data.getStringExtra("musicname"));
                    }else {
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setSeekTo(0);
                    }
                      }else {

                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setSeekTo(data.getIntExtra("musicID", 0) == i ? data.getIntExtra("seekTo", 0) : 0);
                }

            }

            Log.e("TAG", "musicID===  " + data.getIntExtra("musicID", 0));
            Log.e("TAG", "name===  " + data.getStringExtra("name"));
            Log.e("TAG", "isPlay===  " + data.getIntExtra("isPlay", 0));
            Log.e("TAG", "seekTo===  " +  data.getIntExtra("seekTo", 0));

            // Refreshes the rows, then rebuilds the shared music data so the returned row's
            // position is carried into it.
            mBuddhistMusicDetailsAda.notifyDataSetChanged();
            getMusicList(data.getIntExtra("musicID", 0));
        }

    }



    MyServiceMusic.Mybind mybind;
    ServiceConnection serviceConnection;
    /**
     * Sends play intents for row id to MyServiceMusic and binds once to read its current position.
     */
    public void mServiceConnection(final int id) {


        // Integer.valueOf throws NumberFormatException if the saved state id is not a number, for
        // example when nothing has been saved yet.
        if (id != Integer.valueOf(getsavetemporaryValue().getStateid())) {
            //如果不是正在播放的歌曲




            Intent stopIntent = new Intent(BuddhistMusicDetailsAct.this, MyServiceMusic.class);
            // For a row other than the saved one, a "stop" intent carrying that row's seekTo and
            // url is sent before the "play" intent.
            stopIntent.putExtra("action", "stop");
            stopIntent.putExtra("seekto", mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getSeekTo());
            stopIntent.putExtra("path", mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getUrl());
            startService(stopIntent);
        }






        //创建intent对象并开启服务
        Intent intent = new Intent(BuddhistMusicDetailsAct.this, MyServiceMusic.class);
        // The same seekTo and path extras are sent with "play", so the service gets the row's last
        // saved position.
        intent.putExtra("action", "play");
        intent.putExtra("seekto", mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getSeekTo());
        intent.putExtra("path", mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getUrl());

        startService(intent);


        //创建serviceConnection对象并连接服务
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The cast requires that MyServiceMusic returns a Mybind from its binding.
                    mybind = (MyServiceMusic.Mybind) service;

                    Log.e("TAG", "TAGTAGTAGTAG===="+mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getSeekTo());

                    new Thread() {
                        @Override
                        public void run() {

                            // Writes the service's current position to the saved state and the row
                            // about every 100 ms until the screen is destroyed, so leaving and
                            // coming back can resume from it.
                            while (!isDestroyed()){
                                savetemporaryValue(mMusicDetailsEnt.getMusic_list_info().getTitle(), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getIsplay(),
                                        String.valueOf(id), String.valueOf(mybind.getMusicCurrentPosition()), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getTitle());
                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).setSeekTo(mybind.getMusicCurrentPosition());
                                Log.e("TAG","存入===="+mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(id).getSeekTo());
                                try {
                                    Thread.sleep(100);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }.start();



                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            // BIND_AUTO_CREATE creates the service if it is not already running; unbinding happens
            // in onDestroy.
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }






    /*******************************************访问******************************************************************/
    //获取佛教音乐--音乐列表的详细信息
    public void getBuddhistMusicListDetailsContents(){
        // Requests page 0 with page_size 100 for the list id handed in through the starting
        // intent.
        Map<String, String> params= new HashMap<String, String>();
        params.put("page", "0");
        params.put("page_size", "100");
        params.put("music_list_id", getIntent().getStringExtra("music_list_id"));
        // The user key from getUserInfo is passed with the call, and bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        RetrofitManager.createService(UserApiService.class).USER_MUSIC_LIST_DETAILS(getUserInfo().getUserKey(),params)
                .onErrorResumeNext(new HttpResultFunc<MusicDetailsEnt>())
                .compose(TransformUtils.<MusicDetailsEnt>defaultSchedulers())
                .compose(this.<MusicDetailsEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<MusicDetailsEnt>(new SubscriberOnNextListener<MusicDetailsEnt>() {
                    @Override
                    public void onNext(MusicDetailsEnt musicDetailsEnt) {
                        // Replies with any other status are ignored, leaving the screen as it was.
                        if("success".equals(musicDetailsEnt.getStatus())){
                            mMusicDetailsEnt=null;
                            mMusicDetailsEnt=new MusicDetailsEnt();
                            mMusicDetailsEnt.setMusic_list_info(musicDetailsEnt.getMusic_list_info());
                            //先都设置为停止状态
                            for (int i = 0; i < musicDetailsEnt.getMusic_list_info().getMusic_list().size(); i++) {
                                // Every row is reset to stopped before any saved state is applied,
                                // so at most the saved row can start as playing.
                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                            }

                            Log.e("TAG","name"+getsavetemporaryValue().getName());
                            Log.e("TAG","state"+getsavetemporaryValue().getState());
                            Log.e("TAG","stateid"+getsavetemporaryValue().getStateid());
                            Log.e("TAG","seekto"+getsavetemporaryValue().getSeekto());
                            //成功状态
                            Glide.with(BuddhistMusicDetailsAct.this).load(musicDetailsEnt.getMusic_list_info().getMain_pic()).into(iv_fmDet_img);//图片
                            // Both the short name view and the long text view show the singer's
                            // archives text.
                            tv_musicName.setText(musicDetailsEnt.getMusic_list_info().getSinger_info().getArchives());//歌手简介
                            tv_musicContent.setText(musicDetailsEnt.getMusic_list_info().getSinger_info().getArchives());
                            tv_fmDet_title.setText(musicDetailsEnt.getMusic_list_info().getTitle());//标题
                            tv_fmDet_singer.setText("歌手："+musicDetailsEnt.getMusic_list_info().getSinger_info().getName());//播音
                            tv_fmDet_time.setText("最后更新："+musicDetailsEnt.getMusic_list_info().getUpdate_time());//时间
                            mMusicDetailsEnt.getMusic_list_info().getTitle();
                            // Example: saved name equal to the list title, stateid "3", seekto
                            // "12000": row 3 gets the saved state and seekTo 12000. Otherwise all
                            // rows stay stopped at their reply values.
                            if (getsavetemporaryValue().getName().equals(mMusicDetailsEnt.getMusic_list_info().getTitle())){

                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setIsplay(getsavetemporaryValue().getState());
                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setSeekTo(Integer.parseInt(getsavetemporaryValue().getSeekto()));

                            }
                            // The adapter gets the scanned local names and listOnClickListener,
                            // which reads each button's tag as the row position.
                            mBuddhistMusicDetailsAda = new BuddhistMusicDetailsAda( BuddhistMusicDetailsAct.this  , musicDetailsEnt,localFileNames,listOnClickListener);
                            lv_musicDetList.setAdapter(mBuddhistMusicDetailsAda);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(BuddhistMusicDetailsAct.this,getString(R.string.access_network_loading_error));
                        Log.d("TAG", e.toString());
                    }
                }, this,getString(R.string.web_loading)));
    }



    /**
     * A row tap makes it the current row, stops musicUtils, rebuilds the shared list and opens the
     * play screen for that row.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){

            musicID=position;
            musicUtils.stop();

            // The shared list is rebuilt before the loop, so it still holds the seekTo values the
            // rows had before this tap.
            getMusicList(position);
            for (int i = 0; i <mMusicDetailsEnt.getMusic_list_info().getMusic_list().size(); i++) {
                //点击的项   记录并播放
                if (position==i){
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("1");
                    // Hands the shared list, tapped position, list title and 1 to
                    // goToMusicPlayAct.
                    goToMusicPlayAct( BaseApplication.getMusicDataLists(),position,mMusicDetailsEnt.getMusic_list_info().getTitle(),1);

                }else {
                    //不是点击的项  记录停止  点击过的时间
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                    // Untapped rows lose their positions, so only the tapped row can resume.
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setSeekTo(0);
                }
            }

                // Saves the tapped row's state and position under the list title after the loop
                // has set it to "1".
                savetemporaryValue(mMusicDetailsEnt.getMusic_list_info().getTitle(),
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getIsplay(),
                    String.valueOf(position), String.valueOf(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getSeekTo()),
                            mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getTitle());

            mBuddhistMusicDetailsAda.notifyDataSetChanged();

    }
};
    //循环遍历列表事件
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The unboxing cast needs the adapter to have set an Integer tag holding the row
            // position on the button.
            int position = (int) v.getTag();
            musicID=position;
            getMusicList(position);
            Log.e("TAG", "点击位置==   " + position);

            for (int i = 0; i <mMusicDetailsEnt.getMusic_list_info().getMusic_list().size(); i++) {
                //点击的项   记录并播放
                if (position==i){
                    // Pausing here needs musicUtils to have been created by an earlier play tap.
                    if ("1".equals(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getIsplay())) {
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                        musicUtils.pause();

                    }else {
                        mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("1");

                        // A new MusicUtils is built for each start, with handler passed in and the
                        // tapped row's url.
                        musicUtils = new MusicUtils(BuddhistMusicDetailsAct.this,handler,
                                mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getUrl());

                        // Resumes with continuePlay only if the saved list title and track title
                        // both match this row; otherwise it stops and starts from the beginning.
                        if (getsavetemporaryValue().getName().equals(mMusicDetailsEnt.getMusic_list_info().getTitle())&&getsavetemporaryValue().getMusicname().equals(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getTitle())) {
                            musicUtils.continuePlay();
                        }else {
                            musicUtils.stop();
                            musicUtils.play();
                        }

                    }
                }else {
                    //不是点击的项  记录停止  点击过的时间
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setIsplay("0");
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).setSeekTo(0);
                }
            }

            // Saves the clicked row's new state and seekTo, which is 0 for a row that was just
            // reset.
            savetemporaryValue(mMusicDetailsEnt.getMusic_list_info().getTitle(),
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getIsplay(),
                    String.valueOf(position), String.valueOf(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getSeekTo()),
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(position).getTitle());

            mBuddhistMusicDetailsAda.notifyDataSetChanged();


        }
    };


    /****************************************访问结束*************************************************/

    public void getFile() {

        try {
            int permission = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Without the permission, the dialog is requested and no scan happens in this call, so
            // localFileNames stays as it was.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            } else {
                // Cleared before rescanning so repeated calls do not add the same names twice.
                if (localFileNames.size()>0){
                    localFileNames.clear();
                }
                // The scan runs only while external storage is mounted; otherwise the list stays
                // empty.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    File file = new File(Environment.getExternalStorageDirectory().getPath().toString()+"/HuiLanternBookpark/Music/");
                    // listFiles returns null if the folder is missing or unreadable, which
                    // getFileName treats as nothing found.
                    File[] files = file.listFiles();

                    getFileName(files);

                }

            }
        }catch (Exception e){

        }



    }

    //获取文件指定文件夹下的所有文件
    private void getFileName(File[] files) {
        // Walks subfolders recursively, so .mp3 files at any depth go into the same flat list.
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String fileName = file.getName();


                    // Only the exact suffixes ".mp3" and ".MP3" match; a name ending in ".Mp3" is
                    // skipped.
                    if (fileName.endsWith(".mp3")||fileName.endsWith(".MP3")) {
                        // Cuts at the last dot, so "a.b:12.mp3" becomes "a.b:12".
                        localFileNames.add(fileName.substring(0, fileName.lastIndexOf(".")).toString());

                    }
                }
            }
        }
    }


    @Override
    protected void initListener() {
        lv_musicDetList.setOnItemClickListener(onItemClick);
    }



    /**
     * Clears and refills the shared music data with one entry per row, all carrying the same
     * position argument.
     */
    public void getMusicList(int position){
        BaseApplication.getMusicDataLists().clear();

        for (int i = 0; i < mMusicDetailsEnt.getMusic_list_info().getMusic_list().size(); i++) {
            // Example: title "Om.mp3" and id "7" give "Om.mp3:7", which contains a dot and is cut
            // to "Om" plus ":7", giving "Om:7"; title "Om" gives "Om:7" directly.
            String localKey=mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getTitle() +":"+mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getMusic_id();
            if (localKey.contains(".")){
                localKey=  localKey.substring(0, localKey.indexOf("."))+":"+mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getMusic_id();}

             String strLocal = "0";
         // A row counts as local ("1") only when its key equals a scanned file's base name
         // exactly.
         if (localFileNames.contains(localKey)){
            strLocal = "1";}

            // Each entry gets the row's current seekTo, so positions saved just before this call
            // are carried in.
            BaseApplication.getMusicDataLists().add(new MusicData(mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getMusic_id(),
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getUrl(),
                    R.raw.cshi, mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getTitle(),
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getSinger(), position,
                    mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getMusic_id(),
                    mMusicDetailsEnt.getMusic_list_info().getTitle(), mMusicDetailsEnt.getMusic_list_info().getMain_pic(),
                    strLocal,mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(i).getSeekTo()));
            }

    }


    public  void returnFinish() {

        MMediaPlayer.isPlayIng();
        String.valueOf(MMediaPlayer.getseekTo());
        // The position is saved only while MMediaPlayer reports playing and the list has loaded,
        // and only for the musicID row.
        if (MMediaPlayer.isPlayIng() && mMusicDetailsEnt != null) {
            // Saves and mirrors the player's position for the musicID row, the row last tapped or
            // returned from the play screen.
            savetemporaryValue(mMusicDetailsEnt.getMusic_list_info().getTitle(), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getIsplay(),
                    String.valueOf(musicID), String.valueOf(MMediaPlayer.getseekTo()), mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).getTitle());
            mMusicDetailsEnt.getMusic_list_info().getMusic_list().get(musicID).setSeekTo(MMediaPlayer.getseekTo());
        }

    }

    @Override
    protected void onDestroy() {

        // The position is saved before unbinding, while mMusicDetailsEnt and the player state are
        // still in place.
        returnFinish();
        finish();
        // unbindService is called only when mServiceConnection has created a connection and bound
        // it.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) saves and finishes; the key is still passed
        // on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            returnFinish();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }








    @Override
    @OnClick({ R.id.iv_backBtn,R.id.ll_btnOne, R.id.ll_btnTwo})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_backBtn:
                // The back arrow saves the position the same way as the system back key does.
                returnFinish();
               finish();
                break;
            // The first tab shows the track list and the second shows the singer text; the
            // selected tab gets #BDAF7F text and a visible underline, the other #454545 text and a
            // hidden one.
            case R.id.ll_btnOne://目录
                nav1.setTextColor(Color.parseColor("#BDAF7F"));
                v_tv_navBorder1.setVisibility(View.VISIBLE);
                nav2.setTextColor(Color.parseColor("#454545"));
                v_tv_navBorder2.setVisibility(View.INVISIBLE);
                lv_musicDetList.setVisibility(View.VISIBLE);
                ll_textCont.setVisibility(View.GONE);
                break;
            case R.id.ll_btnTwo://详情
                nav1.setTextColor(Color.parseColor("#454545"));
                v_tv_navBorder1.setVisibility(View.INVISIBLE);
                nav2.setTextColor(Color.parseColor("#BDAF7F"));
                v_tv_navBorder2.setVisibility(View.VISIBLE);
                lv_musicDetList.setVisibility(View.GONE);
                ll_textCont.setVisibility(View.VISIBLE);
                break;


        }
    }
}
