/*
 * Plays a list of audio tracks taken from BaseApplication, with play/pause, previous/next,
 * seeking, download queueing and sharing. initViews marks each track's download state from the
 * downloads database and reads the starting index from the intent. initData then starts that track
 * through a new MusicUtils, which reports progress back through the handler as 0x63 messages.
 * Playback state is shared through the static Constants.CURRENT_STATE, which the controls change
 * before calling MusicUtils.start(), and through the static stateID play mode. A rotating disc
 * animator and a pointer animation follow play and pause, and on leaving, index, play flag and
 * position are saved and returned as result 1100.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.share.ShareUtils;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.service.utils.Constants;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.ui.service.utils.TimeUtil;
import com.beltetor.huilanternbookpark.utils.DiscView;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestActTwo extends BaseActivity {
    /**
     * Created in initViews. It is read there to find downloaded audio and written to by
     * isDownloadIng.
     */
    private DownloadsDBManager dbManager;
    @BindView(R.id.iv_musicBack)
    ImageView iv_musicBack;
    @BindView(R.id.iv_musicType)
    ImageView iv_musicType;
    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.iv_PlayOrPause)
    ImageView iv_PlayOrPause;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tv_musicTitle)
    TextView tv_musicTitle;
    @BindView(R.id.v_backView)
    View v_backView;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    private TextView mclosePop;
    private LinearLayout mShareWeixin, mSharePengYouQuan, mShareQq, mShareWeibo, mShareLianJ;
    private PopupWindow mPopupWindow = null;
    @BindView(R.id.iv_shareBtn)
    ImageView iv_shareBtn;
    @BindView(R.id.iv_downloadBtn)
    ImageView iv_downloadBtn;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    /**
     * Replaced in initViews by the list from BaseApplication, so isLocal changes made here are
     * made on the objects in that list.
     */
    private List<MusicData> mMusicDatas = new ArrayList<>();
    private MusicUtils musicUtils;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_RESUME = 4;
    /**
     * Play mode, static, so it outlives this activity instance. 1 advances in order, 2 replays the
     * current track, and 3 picks a random track. It is cycled by the mode button.
     */
    private static int stateID = 1;
    /**
     * Index into mMusicDatas of the track now loaded. It is read by returnFinish, sharing and
     * download.
     */
    private int musicSubscript = 0;
    private int duration;
    private int currentPosition;
    @BindView(R.id.iv_pointer)
    ImageView iv_pointer;
    @BindView(R.id.rotCIVimg)
    CircleImageView rotCIVimg;
    private View contentView;
    private ObjectAnimator objectAnimator;
    /**
     * 1 when the controls show playing, 0 when they show paused. It is returned to the caller as
     * "isPlay".
     */
    private int isplay = 1;
    private SHARE_MEDIA platform;
    /**
     * Names of download entries whose type is "audio". They are matched against track names to
     * mark tracks as downloading.
     */
    private ArrayList queryDownloadsName = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.test_lay;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // Runs first so the disc animator exists before initData calls rotatePointerStart, whose
        // delayed resume needs it.
        initAnimation();
        dbManager = new DownloadsDBManager(this);
        mMusicDatas.clear();
        mMusicDatas = BaseApplication.getMusicDataLists();
        if (!queryDownloadsName.isEmpty()) {
            queryDownloadsName.clear();
        }

        // Collects the names of audio entries only, so a downloaded item of another type with the
        // same name does not mark a track.
        for (int j = 0; j < dbManager.queryAll().size(); j++) {
            if ("audio".equals(dbManager.queryAll().get(j).getDownType())) {
                queryDownloadsName.add(dbManager.queryAll().get(j).getDownName());
            }
        }
        // Sets isLocal on each track. A name found among downloads gives "3", an existing "1" is
        // kept, and anything else, null included, becomes "0". Example: a track with isLocal "1"
        // that is also in the downloads table ends up "3".
        for (int i = 0; i < mMusicDatas.size(); i++) {
            if (queryDownloadsName.contains(mMusicDatas.get(i).getmMusicName())) {
                mMusicDatas.get(i).setIsLocal("3");
            } else {
                if ("1".equals(mMusicDatas.get(i).getIsLocal())) {
                    mMusicDatas.get(i).setIsLocal("1");
                } else {
                    mMusicDatas.get(i).setIsLocal("0");
                }
            }
        }
        // Only the first track decides whether download and share buttons show, on the check that
        // its resource contains "http". An empty list throws here.
        if (mMusicDatas.get(0).getmMusicRes().contains("http")) {
            iv_downloadBtn.setVisibility(View.VISIBLE);
            iv_shareBtn.setVisibility(View.VISIBLE);
        } else {
            iv_downloadBtn.setVisibility(View.INVISIBLE);
            iv_shareBtn.setVisibility(View.INVISIBLE);
        }
        // Defaults to 0 when the caller passes no "musicPlayID".
        musicSubscript = getIntent().getIntExtra("musicPlayID", 0);
        Log.e("TAG", "音乐文件大小List===" + mMusicDatas.size());
        Log.e("TAG", "进来默认下标===" + musicSubscript);

    }

    @Override
    protected void initData() {
        //初始化对象、实例化对象
        initMusic(musicSubscript);
        // Seeks only after initMusic has started playback, to the position stored on the track.
        musicUtils.seekToPositon(mMusicDatas.get(musicSubscript).getSeekTo());
    }

    /**
     * Loads track index into a new MusicUtils wired to the handler and starts it. It also sets the
     * global state to STATE_PLAYING, shows the pause icon, lowers the pointer and sets isplay to
     * 1. It replaces musicUtils each time, so callers stop the old one first.
     */
    private void initMusic(int index) {
        musicSubscript = index;
        tv_musicTitle.setText(mMusicDatas.get(index).getmMusicName());
        isDownloadImgType(mMusicDatas.get(index).getIsLocal());
        musicUtils = new MusicUtils(this, handler, mMusicDatas.get(index).getmMusicRes());
        Constants.CURRENT_STATE = STATE_PLAYING;
        iv_PlayOrPause.setImageResource(R.drawable.zanting);
        rotatePointerStart();
        musicUtils.play();
        isplay = 1;
    }

    /**
     * Called from the next button and from the handler when a track ends. In mode 1 the index
     * wraps from the last track to 0. In mode 2 the same track restarts. In mode 3 a random index
     * equal to the current one is bumped by one, and past the end it falls back to the last index.
     */
    public void isNext() {
        musicUtils.stop();
        if (stateID == 1) {
            musicSubscript++;
            if (musicSubscript < mMusicDatas.size()) {
                initMusic(musicSubscript);
            } else {
                initMusic(0);
                musicSubscript = 0;
            }
        } else if (stateID == 2) {
            initMusic(musicSubscript);
        } else if (stateID == 3) {
            // The random value comes back as a String from DiscView.getRandom and is parsed here.
            int randomNumber = Integer.parseInt(DiscView.getRandom(0, mMusicDatas.size()));//生成0到MusicList.size()之间的随机数
            if (randomNumber == musicSubscript) {
                randomNumber++;
                if (randomNumber < mMusicDatas.size()) {
                    initMusic(randomNumber);
                } else {
                    initMusic(mMusicDatas.size() - 1);
                }
            } else {
                initMusic(randomNumber);
            }

        }
        Log.e("TAG", "当前下一首下标===" + musicSubscript);
    }

    /**
     * Mirror of isNext going backward. In mode 1, stepping below 0 wraps to the last index, for
     * example index 0 in a list of 5 goes to 4. Modes 2 and 3 behave exactly as in isNext.
     */
    public void isUpper() {
        musicUtils.stop();
        if (stateID == 1) {
            musicSubscript--;
            if (musicSubscript < mMusicDatas.size() && musicSubscript >= 0) {
                initMusic(musicSubscript);
            } else {
                initMusic(mMusicDatas.size() - 1);
                musicSubscript = mMusicDatas.size() - 1;
            }
        } else if (stateID == 2) {
            initMusic(musicSubscript);
        } else if (stateID == 3) {
            int randomNumber = Integer.parseInt(DiscView.getRandom(0, mMusicDatas.size()));//生成0到MusicList.size()之间的随机数
            if (randomNumber == musicSubscript) {
                randomNumber++;
                if (randomNumber < mMusicDatas.size()) {
                    initMusic(randomNumber);
                } else {
                    initMusic(mMusicDatas.size() - 1);
                }
            } else {
                initMusic(randomNumber);
            }

        }
        Log.e("TAG", "当前上一首下标===" + musicSubscript);
    }

    @Override
    protected void initListener() {
        // Only the release of the thumb is handled, so dragging does not seek until the user lets
        // go.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The previous state, new progress and STATE_RESUME are written into Constants
                // before start() is called, in the same way the buttons set CURRENT_STATE before
                // calling start().
                Constants.LAST_STATE = Constants.CURRENT_STATE;
                Constants.CURRENT_PROGRESS = seekBar.getProgress();
                Constants.CURRENT_STATE = TestActTwo.STATE_RESUME;
                musicUtils.start();
            }
        });
    }

    private void startMediaPlayer() {
        // Each tap alternates the controls between paused and playing. STATE_PAUSE leads to
        // STATE_STOP, which shows the same icon and isplay as playing, and STATE_STOP then pauses
        // like STATE_PLAYING. Every branch calls start().
        switch (Constants.CURRENT_STATE) {
            case STATE_PLAYING:
                Constants.CURRENT_STATE = STATE_PAUSE;
                iv_PlayOrPause.setImageResource(R.drawable.bfangqibof);
                rotatePointerStop();
                musicUtils.start();
                isplay = 0;
                break;
            case STATE_PAUSE:
                Constants.CURRENT_STATE = STATE_STOP;
                iv_PlayOrPause.setImageResource(R.drawable.zanting);
                rotatePointerStart();
                musicUtils.start();
                isplay = 1;
                break;
            case STATE_STOP:
                Constants.CURRENT_STATE = STATE_PAUSE;
                iv_PlayOrPause.setImageResource(R.drawable.bfangqibof);
                rotatePointerStop();
                musicUtils.start();
                isplay = 0;
                break;
        }
    }

    /**
     * Created on the activity's thread, so progress messages from MusicUtils update the views on
     * that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message bundle carries "duration" and "currentPosition". Both times are
                // shown, and the seek bar takes them as progress and max.
                case 0x63:
                    try {
                        Bundle data = msg.getData();
                        duration = data.getInt("duration");
                        currentPosition = data.getInt("currentPosition");
                        tvCurrentTime.setText(TimeUtil.timeToString(currentPosition));
                        tvTotalTime.setText(TimeUtil.timeToString(duration));
                        musicSeekBar.setProgress(currentPosition);
                        musicSeekBar.setMax(duration);
                        // Half a second later the shown texts are parsed back as mm:ss. If neither
                        // reads "00:00" and the current time has reached the total, for example
                        // "03:25" against "03:25", the next track is chosen through isNext. Parse
                        // errors are swallowed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DateFormat df = new SimpleDateFormat("mm:ss");
                                    Date dt1 = df.parse(tvCurrentTime.getText().toString());
                                    Date dt2 = df.parse(tvTotalTime.getText().toString());
                                    if (!"00:00".equals(tvCurrentTime.getText().toString()) && !"00:00".equals(tvTotalTime.getText().toString())) {
                                        if (dt1.getTime() > dt2.getTime() || dt1.getTime() == dt2.getTime()) {
                                            Log.e("TAG", "时间相等,歌曲播放完毕");
                                            isNext();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 500);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    /**
     * 开始动画
     */
    public void initAnimation() {

        // Lifts the pointer from 0 to -30 degrees about its top-left corner over 500 ms. It keeps
        // the end pose because of setFillAfter.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -30, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_pointer.startAnimation(rotateAnimation);
        // The disc turns once every 10 s and repeats without end. It is started and paused at once
        // so that later calls with resume() continue it from where it stopped.
        objectAnimator = ObjectAnimator.ofFloat(rotCIVimg, "rotation", 0f, 360f);
        objectAnimator.setDuration(10000);
        objectAnimator.setInterpolator(new LinearInterpolator());//不停顿
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.start();
        objectAnimator.pause();

    }

    /**
     * 停止指针动画
     */
    public void rotatePointerStop() {
        // Lifts the pointer to -30 degrees and pauses the disc at the same time.
        Animation rotateAnimation = new RotateAnimation(0, -30, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_pointer.startAnimation(rotateAnimation);
        playAnimator(2);
    }

    /**
     * 执行指针动画
     */
    public void rotatePointerStart() {
        // Lowers the pointer back to 0. The disc resumes only after the 500 ms swing has finished,
        // through the delayed playAnimator(4).
        Animation rotateAnimationPointer = new RotateAnimation(-30, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        rotateAnimationPointer.setDuration(500);
        rotateAnimationPointer.setRepeatCount(0);
        rotateAnimationPointer.setFillAfter(true);
        rotateAnimationPointer.setInterpolator(new LinearInterpolator());
        iv_pointer.startAnimation(rotateAnimationPointer);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnimator(4);
            }
        }, 500);
    }

    /**
     * 控制CD转动动画
     */
    public void btnLeftOrRight() {
        // end() then start() turns the disc back to 0 degrees and sets it running. The pointer is
        // then lifted and lowered, so the disc is paused at once and resumed 500 ms later.
        objectAnimator.end();
        objectAnimator.start();
        rotatePointerStop();
        rotatePointerStart();
        iv_PlayOrPause.setSelected(true);
        iv_PlayOrPause.setImageResource(R.drawable.zanting);
    }

    /**
     * 控制CD转动动画
     */
    public void playAnimator(int type) {
        // 1 starts, 2 pauses, 3 ends and 4 resumes the disc animator. Any other value does
        // nothing.
        if (type == 1) {
            objectAnimator.start();
        } else if (type == 2) {
            objectAnimator.pause();
        } else if (type == 3) {
            objectAnimator.end();
        } else if (type == 4) {
            objectAnimator.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Saves and sets the result before the activity is torn down.
        returnFinish();
        finish();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event saves and finishes, so a held key does not repeat it. The
        // event still goes on to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            returnFinish();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回历史记录
     */
    public void returnFinish() {
        // Stores name, isplay, index, position and track name through the BaseActivity helpers.
        // The same values go into the result intent, along with "zuName" passed through as "name".
        savetemporaryValue(getsavetemporaryValue().getName(), String.valueOf(isplay), String.valueOf(musicSubscript), String.valueOf(currentPosition), mMusicDatas.get(musicSubscript).getmMusicName());
        Intent intent = new Intent();
        intent.putExtra("musicID", musicSubscript);
        intent.putExtra("isPlay", isplay);
        intent.putExtra("seekTo", currentPosition);
        intent.putExtra("name", getIntent().getStringExtra("zuName"));
        intent.putExtra("musicname", mMusicDatas.get(musicSubscript).getmMusicName());
        // The caller receives these extras under result code 1100.
        setResult(1100, intent);
    }

    @Override
    @OnClick({R.id.iv_musicBack, R.id.iv_musicType, R.id.ivLast, R.id.iv_PlayOrPause, R.id.ivNext, R.id.iv_downloadBtn, R.id.iv_shareBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shareBtn:
                initPopupWindow();
                break;
            case R.id.iv_musicBack: //返回
                returnFinish();
                finish();
                break;
            case R.id.iv_musicType:
                // Each tap moves the mode on by one. From 3 it reaches 4, which falls to the else
                // branch, resets to 1 and shows the mode 1 icon.
                stateID = stateID + 1;
                if (stateID == 1) {
                    iv_musicType.setBackgroundResource(R.drawable.xunhuan);
                } else if (stateID == 2) {
                    iv_musicType.setBackgroundResource(R.drawable.danquxuh);
                } else if (stateID == 3) {
                    iv_musicType.setBackgroundResource(R.drawable.suijibof);
                } else {
                    iv_musicType.setBackgroundResource(R.drawable.xunhuan);
                    stateID = 1;
                }
                break;
            case R.id.ivLast:
                // Previous and next run 500 ms after the tap, the same length as the pointer
                // swing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpper();
                    }
                }, 500);
                break;
            case R.id.iv_PlayOrPause:
                startMediaPlayer();
                break;
            case R.id.ivNext:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isNext();
                    }
                }, 500);

                break;
            case R.id.iv_downloadBtn:
                isDownloadIng();
                break;
            // The share entries below are the popup's views, which initPopupWindow registers with
            // this activity as their click listener.
            case R.id.ll_shareWeixin://微信分享
                shareFangHair(0);
                break;
            case R.id.ll_sharePengYouQuan://朋友圈分享
                shareFangHair(1);
                break;
            case R.id.ll_shareQq://QQ分享
                shareFangHair(2);
                break;
            case R.id.ll_shareLianJ://复制链接
                mPopupWindow.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied link is the shared one: "music" goes before the id when "type" is 0.
                clipboard.setText("http://share.example:8002/manager/dist/index.html?music_id=" + (getIntent().getIntExtra("type", 0) == 0 ? "music" : "") + mMusicDatas.get(musicSubscript).getMusicID());
                LoggerUtil.toast(TestActTwo.this, "链接复制成功");
                break;
            case R.id.ll_shareWeiBo:
                LoggerUtil.toast(TestActTwo.this, "微博");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_closePop://取消
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * 判断下载按钮图标
     */
    public void isDownloadImgType(String isLocal) {
        // "1" shows the finished icon and "3" the waiting icon, and both disable the button. Any
        // other value, null included, leaves it clickable with the plain download icon.
        if ("1".equals(isLocal)) {
            iv_downloadBtn.setClickable(false);
            iv_downloadBtn.setBackgroundResource(R.drawable.xiazaiwanc);
        } else if ("3".equals(isLocal)) {
            iv_downloadBtn.setClickable(false);
            iv_downloadBtn.setBackgroundResource(R.drawable.xiazaidengdai);
        } else {
            iv_downloadBtn.setClickable(true);
            iv_downloadBtn.setBackgroundResource(R.drawable.xiazai);
        }
    }

    /**
     * Acts only on tracks marked "0", so repeated taps after the first do nothing. It adds an
     * audio download entry with a pending state and a zero size. Marking the track "3" then
     * switches the button to the waiting icon and disables it.
     */
    public void isDownloadIng() {
        if ("0".equals(mMusicDatas.get(musicSubscript).getIsLocal())) {
            String doID = mMusicDatas.get(musicSubscript).getMusicID().toString();
            String doType = "audio";
            String doPath = mMusicDatas.get(musicSubscript).getmMusicRes().toString();
            String doName = mMusicDatas.get(musicSubscript).getmMusicName().toString();
            String doImg = mMusicDatas.get(musicSubscript).getImg();
            String doTheme = mMusicDatas.get(musicSubscript).getmMusicAuthor().toString();
            String doState = "待下载";
            String doSize = "0.0KB/0.0KB";
            String doAlbum = mMusicDatas.get(musicSubscript).getAlbumTitle();
            dbManager.addEntry(new DownloadsEnt(doID, doType, doPath, doName, doImg, doTheme, doState, doSize, doAlbum));
            mMusicDatas.get(musicSubscript).setIsLocal("3");
            isDownloadImgType(mMusicDatas.get(musicSubscript).getIsLocal());
        }
    }

    public void initPopupWindow() {
        // The popup and its layout are built only once. Later calls reuse contentView and only
        // reapply settings and show it again.
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.share_lay, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 这个处理要不然无法消失
        mPopupWindow.setOutsideTouchable(true);//外部可以点击
        mPopupWindow.setFocusable(true);
        // The backing view is shown with the popup and hidden again from the dismiss listener.
        v_backView.setVisibility(View.VISIBLE);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_backView.setVisibility(View.GONE);
            }
        });
        // The share entries are looked up and given this activity as listener on each show. Every
        // show sets the same views and listener again.
        mShareWeixin = contentView.findViewById(R.id.ll_shareWeixin);
        mSharePengYouQuan = contentView.findViewById(R.id.ll_sharePengYouQuan);
        mShareQq = contentView.findViewById(R.id.ll_shareQq);
        mShareWeibo = contentView.findViewById(R.id.ll_shareWeiBo);
        mclosePop = contentView.findViewById(R.id.tv_closePop);
        mShareLianJ = contentView.findViewById(R.id.ll_shareLianJ);
        mShareWeixin.setOnClickListener(this);
        mSharePengYouQuan.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mclosePop.setOnClickListener(this);
        mShareLianJ.setOnClickListener(this);
    }

    public void shareFangHair(int platformIndex) {
        mPopupWindow.dismiss();
        // An index outside 0–2 keeps whatever platform was chosen before.
        switch (platformIndex) {
            case 0://微信
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 1://微信朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2://QQ好友
                platform = SHARE_MEDIA.QQ;
                break;
        }
        String url;
        // With "type" 0, the default, "music" goes before the track id in the shared link.
        if (getIntent().getIntExtra("type", 0) == 0) {
            url = "http://share.example:8002/manager/dist/index.html?music_id=music" + mMusicDatas.get(musicSubscript).getMusicID();
        } else {
            url = "http://share.example:8002/manager/dist/index.html?music_id=" + mMusicDatas.get(musicSubscript).getMusicID();
        }
        Log.e("TAG", "url====" + url);
        // The track name is the title and the app icon the thumbnail.
        ShareUtils.shareWeb(this, url, mMusicDatas.get(musicSubscript).getmMusicName(), "来自慧灯书园的音频分享", "", R.mipmap.ic_launcher, platform);
        // Sharing puts the controls into the paused state, the same as the STATE_PLAYING branch of
        // startMediaPlayer, before calling start().
        Constants.CURRENT_STATE = STATE_PAUSE;
        iv_PlayOrPause.setImageResource(R.drawable.bfangqibof);
        rotatePointerStop();
        musicUtils.start();
        isplay = 0;
    }

}
