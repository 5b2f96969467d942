/*
 * Plays videos from a list, in one of two modes chosen by the "type" intent extra. In mode 0 a
 * route's items arrive as JSON in the "content" extra. getFile scans a local video folder,
 * queryDownloads merges that scan with the download table into per-item flags, and setImgType
 * turns the selected item's flag into the download button's icon and clickability. In any other
 * mode a parcelled list of downloaded videos is shown, and the download and share buttons are
 * hidden. selectedIndex is shared by list clicks, the download button and sharing, and the share
 * popup's clicks come back through onClick.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.share.ShareUtils;
import com.beltetor.huilanternbookpark.ui.adapter.DownloadVideoAda;
import com.beltetor.huilanternbookpark.ui.adapter.VideoPlayBackAda;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.ui.entity.PracticeDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlaybackAct extends BaseActivity {

    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.iv_shareBtn)
    ImageView iv_shareBtn;
    @BindView(R.id.iv_downBtn)
    ImageView iv_downBtn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.lv_videoList)
    ListView lv_videoList;
    @BindView(R.id.v_backView)
    View v_backView;

    /**
     * Created on the first initPopupWindow call and reused for every later share.
     */
    private PopupWindow mPopupWindow = null;

    private PracticeDetailsEnt mPracticeDetailsEnt; //精品线路
    private VideoPlayBackAda mVideoPlayBackAda; //精品线路适配器
    private List<PracticeDetailsEnt.PracticeInfoBean.PracticeItemBean> mList; //精品线路数据
    private ArrayList<VideoDownloadEnt> videoList; //已下载视频

    private DownloadsDBManager dbManager;   //数据库管理类
    /**
     * Index into whichever list the current mode shows. It comes from the "videoID" extra, changes
     * on each list click, and is read by downloadVideo, downloadFile and the share code.
     */
    private int selectedIndex = 0; //点击的是那个视频
    /**
     * Base names, without extension, of the .mp4 files found by getFileName. queryDownloads
     * compares them with "title:id" strings.
     */
    private ArrayList localVideoNames = new ArrayList();
    /**
     * Names of the "video" rows in the download table, rebuilt on each queryDownloads call.
     */
    private ArrayList queryDownloadsName = new ArrayList();
    private List<DownloadsEnt> queryDownloads = new ArrayList<>();

    /**
     * The share popup's views, looked up again each time initPopupWindow runs.
     */
    private LinearLayout mShareWeixin;
    private LinearLayout mSharePengYouQuan;
    private LinearLayout mShareQq;
    private LinearLayout mShareWeibo;
    private LinearLayout mShareLianJ;
    private TextView mclosePop;
    private View contentView;
    /**
     * Title and video URL put into the share link. The title starts as the "title" extra and both
     * change when a route item is clicked.
     */
    private String shareTitle;
    private String shareVideoUrl;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together, although getFile only checks the write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private DownloadVideoAda mDownloadVideoAda;

    private SHARE_MEDIA platform;
    @Override
    protected int initRootView() {
        return R.layout.video_playback_lay;
    }

    @Override
    protected void initTitle() {
        // The same extra also seeds the share title, until a list click replaces it.
        tv_mainActTitle.setText(getIntent().getStringExtra("title"));
        shareTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        // queryDownloads reads the download table through this, so it must exist before that runs.
        dbManager = new DownloadsDBManager(this);
        // A missing extra gives 0, the first item.
        selectedIndex = getIntent().getIntExtra("videoID", 0);

    }

    /**
     * Rebuilds the state flags on every item of the route. isBackground is "1" only for the item
     * at selectedIndex. isDownload is "3" when the title already has a "video" row in the download
     * table, "1" when the scanned file names contain "title:id", and "2" otherwise. For example,
     * title "A" with id 7 matches the file "A:7.mp4". getFile must run first, or the "1" state is
     * never set.
     */
    public void queryDownloads() {//判断此任务是否已添加到下载列表中

        // Cleared so that names from an earlier call do not linger.
        if (!queryDownloadsName.isEmpty()) {
            queryDownloadsName.clear();
        }

        for (int j = 0; j < dbManager.queryAll().size(); j++) {    //获取下载列表中所有视频的名称

            // Only rows typed "video" count. Their names are matched against item titles below, so
            // two items with the same title share a state.
            if ("video".equals(dbManager.queryAll().get(j).getDownType())) {

                queryDownloadsName.add(dbManager.queryAll().get(j).getDownName());
            }
        }

        for (int i = 0; i < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); i++) {    //数据转换

            if (selectedIndex == i) {
                mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsBackground("1");
            } else {
                mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsBackground("2");
            }

            if (queryDownloadsName.contains(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getTitle())) {//下载列表中是否包含此视频
                mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsDownload("3");
            } else {
                if (localVideoNames.contains(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getTitle() + ":" + mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).getPractice_item_id())) { //本地文件中是否包含此视频
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsDownload("1");
                } else {
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsDownload("2");
                }
            }
        }
    }

    /**
     * Maps the item's isDownload flag to the button. "1" shows the done image and disables clicks,
     * "2" shows the download image and enables them, and any other value, including "3" or null,
     * shows the waiting image and disables clicks. position must be a valid index.
     */
    public void setImgType(int position) {//判断是否显示下载图片

        if ("1".equals(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getIsDownload())) {
            iv_downBtn.setImageResource(R.drawable.xiazaiwanc);
            iv_downBtn.setClickable(false);

        } else if ("2".equals(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getIsDownload())) {
            iv_downBtn.setImageResource(R.drawable.xiazai);
            iv_downBtn.setClickable(true);
        } else {

            iv_downBtn.setImageResource(R.drawable.xiazaidengdai);
            iv_downBtn.setClickable(false);
        }

    }

    public void queryDownloadCompletion() {//已下载文件列表

    }

    @Override
    protected void initData() {

        // A missing "type" extra means 0, the route view. selectedIndex must be a valid index into
        // the list that branch uses, or get() throws.
        if (getIntent().getIntExtra("type", 0) == 0) {  //精品路线详情
            iv_downBtn.setVisibility(View.VISIBLE);
            iv_shareBtn.setVisibility(View.VISIBLE);
            // Runs before queryDownloads so that localVideoNames is filled when the "1" state is
            // decided.
            getFile();
            mPracticeDetailsEnt = new Gson().fromJson(getIntent().getStringExtra("content"), PracticeDetailsEnt.class);
            queryDownloads();
            // The adapter gets the whole entity after queryDownloads has set every item's flags,
            // so the first draw already shows each item's state.
            mVideoPlayBackAda = new VideoPlayBackAda(VideoPlaybackAct.this, mPracticeDetailsEnt);
            lv_videoList.setAdapter(mVideoPlayBackAda);
            setImg(mPracticeDetailsEnt.getPractice_info().getMain_pic());
            setImgType(selectedIndex);
            // Starts the selected item at once and keeps its URL for the share link.
            videoPlay(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).getVideo());
            shareVideoUrl = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).getVideo();
        } else {    //已下载视频详情
            // With both buttons hidden, the download and share paths, which read
            // mPracticeDetailsEnt, cannot be reached in this mode.
            iv_downBtn.setVisibility(View.GONE);
            iv_shareBtn.setVisibility(View.GONE);
            videoList = getIntent().getExtras().getParcelableArrayList("videoList");
            // Only the selected entry is marked "1". The others keep whatever isBg value they
            // arrived with.
            videoList.get(selectedIndex).setIsBg("1");
            mDownloadVideoAda = new DownloadVideoAda(VideoPlaybackAct.this, videoList);
            lv_videoList.setAdapter(mDownloadVideoAda);
            setImg(videoList.get(selectedIndex).getVideoImgUrl());
            videoPlay(videoList.get(selectedIndex).getVideoPath());
        }
    }

    /**
     * Loads the URL with screen mode 0 and an empty title, then clicks the start button so that
     * playback begins without a tap.
     */
    public void videoPlay(String url) {
        videoplayer.setUp(url
                , 0, "");
        videoplayer.startButton.performClick();
    }

    public void getFile() {//获取本地文件地址
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without write permission, the request is shown and the scan is skipped.
            // localVideoNames then stays as it was, so no item gets state "1" on this pass.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                // Cleared before the rescan so that deleted files drop out.
                if (localVideoNames.size() > 0) {
                    localVideoNames.clear();
                }
                // If storage is not mounted, nothing is scanned and the list stays empty.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The same folder that downloadFile saves into, so finished downloads show up
                    // here by name.
                    File path = new File(Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Video/");
                    // listFiles gives null when the folder does not exist, and getFileName accepts
                    // that.
                    File[] files = path.listFiles();
                    VideoPlaybackAct.this.getFileName(files);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Walks the folder tree and adds each .mp4 or .MP4 file's name without its last extension, so
     * "A:7.mp4" becomes "A:7". Subfolder names are not kept, so names from all levels share one
     * list. Other casings such as ".Mp4" are skipped.
     */
    private void getFileName(File[] files) {

        if (files != null) {// 判断是否为空
            for (File file : files) {
                if (file.isDirectory()) { // 判断是文件还是文件夹
                    getFileName(file.listFiles()); // 递归扫描文件夹
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp4") || fileName.endsWith(".MP4")) {
                        localVideoNames.add(fileName.substring(0, fileName.lastIndexOf(".")).toString());
                    }
                }
            }
        }
    }

    public void setImg(String pathURL) {    //GLIDE显示图片

        // The picture goes into the player's thumbnail view, shown before playback starts.
        Glide.with(VideoPlaybackAct.this).load(pathURL).into(videoplayer.thumbImageView);
    }

    @Override
    protected void initListener() {
        lv_videoList.setOnItemClickListener(onItemClick);
    }

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Set first, because the download button and share code read selectedIndex to find the
            // current item.
            selectedIndex = position;

            // Reads the same "type" extra as initData, so the click works on the list that
            // initData set up.
            if (getIntent().getIntExtra("type", 0) == 0) {
                // Refreshes the download button for the newly selected item.
                setImgType(position);
                // The clicked item becomes "1" and every other item "0", then notifyDataSetChanged
                // redraws the list.
                for (int i = 0; i < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); i++) {
                    if (position == i) {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsBackground("1");
                    } else {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(i).setIsBackground("0");
                    }
                }
                mVideoPlayBackAda.notifyDataSetChanged();
                tv_mainActTitle.setText(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle());
                videoPlay(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getVideo());
                shareTitle = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle();
                shareVideoUrl = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getVideo();
            } else {
                for (int i = 0; i < videoList.size(); i++) {
                    if (position == i) {
                        videoList.get(i).setIsBg("1");
                    } else {
                        videoList.get(i).setIsBg("0");
                    }
                }
                // selectedIndex equals position at this point.
                setImg(videoList.get(selectedIndex).getVideoImgUrl());
                mDownloadVideoAda.notifyDataSetChanged();
                tv_mainActTitle.setText(videoList.get(position).getVideoName());
                videoPlay(videoList.get(position).getVideoPath());
            }

        }
    };


    /**
     * Queues the selected item by marking it "3", disabling the button and adding a "video" row
     * named after the item's title. That title is what queryDownloads matches later to show "3"
     * again. The row starts with a pending state text and a size of "0.0KB/0.0KB", and its theme
     * and album are both the route title. setImgType then shows the waiting image.
     */
    public void downloadVideo() {   //点击下载
        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).setIsDownload("3");
        iv_downBtn.setClickable(false);
        String doID = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).getPractice_item_id().toString();
        String doType = "video";
        String doPath = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).getVideo().toString();
        String doName = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).getTitle().toString();
        String doImg = mPracticeDetailsEnt.getPractice_info().getMain_pic().toString();
        String doTheme = mPracticeDetailsEnt.getPractice_info().getTitle().toString();
        String doState = "待下载";
        String doSize = "0.0KB/0.0KB";
        String doAlbum = mPracticeDetailsEnt.getPractice_info().getTitle().toString();
        dbManager.addEntry(new DownloadsEnt(doID, doType, doPath, doName, doImg, doTheme, doState, doSize, doAlbum));
        setImgType(selectedIndex);
    }

    /**
     * Hands the URL to the system DownloadManager, saving it as fileName plus type in the folder
     * getFile scans. For example, fileName "A:7" and type ".mp4" give "A:7.mp4", which the next
     * scan turns into state "1". The flag is set on the item at selectedIndex.
     */
    public void downloadFile(int intID, String downURL, String fileName, String type) { //文件下载


        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downURL));
        request.setDestinationInExternalPublicDir("/HuiLanternBookpark/Video/", fileName + type);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        LoggerUtil.toast(VideoPlaybackAct.this, "已添加到下载列表");
        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(selectedIndex).setIsDownload("1");
        iv_downBtn.setClickable(false);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back (it left fullscreen or the tiny window),
        // the screen stays; otherwise normal back handling runs.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the activity pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    /* *
     * 分享弹出窗口
     */
    public void initPopupWindow() {
        // Inflated once. Later calls reuse the same content view and window.
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(VideoPlaybackAct.this).inflate(R.layout.share_lay, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // A background must be set on this full-screen popup, or touches outside it do not dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置下弹出框的背景，当时弹出的pop全屏，这个不设置点击外部的时候不能消失pop
        mPopupWindow.setOutsideTouchable(true);//点击pop以外的地方pop窗口关闭
        mPopupWindow.setFocusable(true);
        // Overlay shown while the popup is open. The dismiss listener below hides it again.
        v_backView.setVisibility(View.VISIBLE);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_backView.setVisibility(View.GONE);
            }
        });
        mShareWeixin = contentView.findViewById(R.id.ll_shareWeixin);
        mSharePengYouQuan = contentView.findViewById(R.id.ll_sharePengYouQuan);
        mShareQq = contentView.findViewById(R.id.ll_shareQq);
        mShareWeibo = contentView.findViewById(R.id.ll_shareWeiBo);
        mclosePop = contentView.findViewById(R.id.tv_closePop);
        mShareLianJ = contentView.findViewById(R.id.ll_shareLianJ);

        // The activity is the listener for every popup item, and onClick tells them apart by view
        // id.
        mShareWeixin.setOnClickListener(this);
        mSharePengYouQuan.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mclosePop.setOnClickListener(this);
        mShareLianJ.setOnClickListener(this);
    }

    /**
     * Closes the popup, maps 0, 1 and 2 to a SHARE_MEDIA target and shares a web link. The link
     * carries shareTitle and shareVideoUrl as query parameters, with the route's main picture as
     * the thumbnail. It reads mPracticeDetailsEnt, which only the route mode sets.
     */
    public void shareFangHair(int platformIndex) {
        mPopupWindow.dismiss();
        switch (platformIndex) {
            case 0:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                platform = SHARE_MEDIA.QQ;
                break;
        }
        String url = "http://share.videoshare.example:8002/manager/video/video.html?title="+ shareTitle +"&videoSrc="+shareVideoUrl;
        ShareUtils.shareWeb(VideoPlaybackAct.this, url, shareTitle, "来自慧灯书苑的视频分享",
                mPracticeDetailsEnt.getPractice_info().getMain_pic(), R.mipmap.ic_launcher, platform);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.iv_shareBtn, R.id.iv_downBtn})
    public void onClick(View v) {
        // The first three ids are bound by the view binding. The rest come from the popup items
        // wired in initPopupWindow.
        switch (v.getId()) {
            case R.id.iv_backBtn: //返回
                finish();
                break;
            case R.id.iv_downBtn: //下载
                downloadVideo();
                break;
            case R.id.iv_shareBtn: //分享
                initPopupWindow();
                break;
            case R.id.ll_shareWeixin:
                shareFangHair(0);
                break;
            case R.id.ll_sharePengYouQuan:
                shareFangHair(1);
                break;
            case R.id.ll_shareQq:
                shareFangHair(2);
                break;
            case R.id.ll_shareLianJ:
                mPopupWindow.dismiss();
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same link that shareFangHair sends.
                clipboard.setText("http://share.videoshare.example:8002/manager/video/video.html?title="+ shareTitle +"&videoSrc="+shareVideoUrl);
                LoggerUtil.toast(VideoPlaybackAct.this, "链接复制成功");
                break;
            case R.id.ll_shareWeiBo:
                LoggerUtil.toast(VideoPlaybackAct.this, "微博");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_closePop:
                mPopupWindow.dismiss();
                break;
        }
    }
}
