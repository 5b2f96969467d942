/*
 * Shows the items of one practice, fetched from the server by the practice_id extra, and lets each
 * item open a video, start music or download its text for reading. initData scans local storage
 * for mp3 files before the fetch, so localMusicNames is ready when getMusicList marks which tracks
 * exist locally. mPracticeDetailsEnt holds the shared play state: the click listener,
 * onActivityResult and getMusicList all change or read it, and then the adapter is told to redraw.
 * Text downloads run on a worker thread and report back through the Handler to handleMessage,
 * which closes the progress dialog and opens the reader or shows a toast.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.lookbook.BookReadActivity;
import com.beltetor.huilanternbookpark.lookbook.db.BookList;
import com.beltetor.huilanternbookpark.lookbook.util.FileUtils;
import com.beltetor.huilanternbookpark.ui.adapter.PracticeDetailsAda;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;
import com.beltetor.huilanternbookpark.ui.entity.PracticeDetailsEnt;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.utils.DateUtilsl;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.views.XListView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PracticeDetailsAct extends BaseActivity implements XListView.IXListViewListener, Handler.Callback {
    @BindView(R.id.lv_practiceContent)
    XListView lv_practiceContent;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    /**
     * Passed to the adapter's fresh call after a later successful fetch; onLoadMore sets it to
     * true again.
     */
    private boolean isaddall = true;
    private PracticeDetailsAda mPracticeDetailsAda;//事物列表
    private PracticeDetailsEnt mPracticeDetailsEnt;
    private VideoSoundDialog mDialog = null;
    /**
     * Written by the download thread just before FILE_DOWNLOAD_SUCCESS is sent, and read in
     * handleMessage to open the downloaded book.
     */
    private String bookPath = "";
    private Handler handler;
    /**
     * These are the what codes of the messages the download thread sends to handleMessage.
     */
    private final int FILE_DOWNLOAD_SUCCESS = 0;
    private final int FILE_DOWNLOAD_FAIL = 1;
    /**
     * Download outcome shared with the worker thread: 1 means failure or not yet done, and 2 means
     * an HTTP 200 was received, which stops the finally block from sending a failure message.
     */
    private int flag = 1;
    private File file;
    /**
     * Base names of the local mp3 files, without extension, for example "Calm:7" for "Calm:7.mp3".
     * getMusicList matches these names against item keys of the form title:id.
     */
    private ArrayList localMusicNames = new ArrayList();
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected int initRootView() {
        return R.layout.practice_details_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getIntent().getStringExtra("content_title"));
    }

    @Override
    protected void initViews() {
        // The Handler is built with this activity as its Callback, so messages from the download
        // thread reach handleMessage on the looper of the thread that ran initViews.
        handler = new Handler(this);
    }

    @Override
    protected void initData() {
        // Local files are scanned first, so the music list that is built later can mark which
        // items are stored locally.
        getFile();
        getPracticeDetailsContents();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1100 is the result code for a return from music playback. Any other result code leaves
        // the item states as they are.
        if (resultCode == 1100) {//音乐
            for (int j = 0; j < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); j++) {
                // When isPlay is 1, only the item at musicID keeps playing at the returned seekTo
                // and the others are reset to 0; otherwise every item is stopped and only the
                // returned item keeps the returned seekTo.
                if (1 == data.getIntExtra("isPlay", 0)) {
                    if (data.getIntExtra("musicID", 0) == j) {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setIsPlaying("1");
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setSeekTo(data.getIntExtra("seekTo", 0));
                    } else {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setIsPlaying("0");
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setSeekTo(0);
                    }
                } else {
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setIsPlaying("0");
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(j).setSeekTo(data.getIntExtra("musicID", 0) == j ? data.getIntExtra("seekTo", 0) : 0);

                }
            }
            // The shared music list is rebuilt afterwards so each MusicData carries the seekTo
            // values that were just restored.
            mPracticeDetailsAda.notifyDataSetChanged();
            getMusicList(data.getIntExtra("musicID", 0));
        }
    }

    /**
     * 获取文件
     */
    public void getFile() {
        String path;
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without permission the request is only started and the scan is skipped, so
            // localMusicNames keeps its previous contents.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

            } else {
                // Clearing first stops a repeated scan from adding duplicate names.
                if (localMusicNames.size() > 0) {
                    localMusicNames.clear();
                }
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {//判断SD卡上的状态
                    // Only this directory tree is scanned. If the storage is not mounted, the list
                    // stays empty and every item is marked as not local.
                    path = Environment.getExternalStorageDirectory()
                            .getPath().toString() + "/HuiLanternBookpark/Music/";
                    File f = new File(path);
                    File[] files = f.listFiles();// 列出所有文件
                    getFileName(files);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks the directory tree recursively and keeps only files ending in .mp3 or .MP3. Each name
     * is cut at its last dot, so "a.b.mp3" gives "a.b". A null array, as listFiles returns for a
     * directory that is missing or unreadable, adds nothing.
     */
    private void getFileName(File[] files) {
        if (files != null) {// 先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    getFileName(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                        localMusicNames.add(fileName.substring(0, fileName.lastIndexOf(".")).toString());
                    }
                }
            }
        }
    }

    /**
     * 详情活动主程序
     */
    public void getPracticeDetailsContents() {
        Map<String, String> params = new HashMap<>();
        // If the extra is absent, practice_id defaults to 0 and is sent as "0".
        params.put("practice_id", String.valueOf(getIntent().getIntExtra("practice_id", 0)));
        // The request uses the user key from getUserInfo. The ProgressSubscriber shows the
        // web_loading text while it waits, and bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitManager.createService(UserApiService.class).USER_PRACTICE_DETAILS(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PracticeDetailsEnt>defaultSchedulers()).compose(this.<PracticeDetailsEnt>bindToLifecycle()).subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PracticeDetailsEnt>() {
            @Override
            public void onNext(PracticeDetailsEnt ent) {
                // Only a "success" status updates the list and ends the pull-refresh. Any other
                // status leaves both as they are.
                if ("success".equals(ent.getStatus())) {
                    // The new entity carries only the practice_info from the response.
                    mPracticeDetailsEnt = new PracticeDetailsEnt();
                    mPracticeDetailsEnt.setPractice_info(ent.getPractice_info());
                    // When the saved value belongs to this practice (its name equals the practice
                    // title), the saved play state and position go back onto the item at the saved
                    // index. Both stateid and seekto are parsed as integers, for example stateid
                    // "2" and seekto "3000" restore item 2 at 3000.
                    if (getsavetemporaryValue().getName().equals(mPracticeDetailsEnt.getPractice_info().getTitle())) {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setIsPlaying(getsavetemporaryValue().getState());
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(Integer.parseInt(getsavetemporaryValue().getStateid())).setSeekTo(Integer.parseInt(getsavetemporaryValue().getSeekto()));
                    }
                    // The adapter is created on the first load and keeps the listener. Later loads
                    // pass the new entity through fresh.
                    if (mPracticeDetailsAda == null) {
                        mPracticeDetailsAda = new PracticeDetailsAda(PracticeDetailsAct.this, mPracticeDetailsEnt, listOnClickListener);
                        lv_practiceContent.setAdapter(mPracticeDetailsAda);
                    } else {
                        mPracticeDetailsAda.fresh(mPracticeDetailsEnt, isaddall);
                    }
                    onLoad();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoad();
                LoggerUtil.toast(PracticeDetailsAct.this, getString(R.string.access_network_loading_error));
            }
        }, PracticeDetailsAct.this, getString(R.string.web_loading)));
    }

    @Override
    protected void initListener() {
        lv_practiceContent.setXListViewListener(this);
        lv_practiceContent.setPullLoadEnable(false);
        lv_practiceContent.setPullRefreshEnable(true);
    }

    /**
     * Ends both the refresh and load-more animations and stamps the header with the current time.
     */
    private void onLoad() {
        lv_practiceContent.stopRefresh();
        lv_practiceContent.stopLoadMore();
        lv_practiceContent.setRefreshTime(DateUtilsl.getTimeYDSF());
    }

    @Override
    public void onRefresh() {
        // A pull-refresh only ends the animation and updates the time. No new request is sent.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Pull-load is turned off in initListener.
        isaddall = true;
    }

    /**
     * 获取详情列表点击事件
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The clicked view's tag must hold the item index as an Integer. A tag of any other
            // type makes this cast throw.
            int position = (Integer) v.getTag();
            if (viewId == R.id.tv_practiceDetailsVideBtn) {//点击视频播放
                // Music is paused and every item is marked as not playing before the video screen
                // opens, so the list shows no active track.
                MusicUtils.pause();
                for (int k = 0; k < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); k++) {
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).setIsPlaying("0");
                }
                mPracticeDetailsAda.notifyDataSetChanged();
                Intent videoPlayerActIntent = new Intent(PracticeDetailsAct.this, VideoPlaybackAct.class);
                videoPlayerActIntent.putExtra("title", mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle());
                videoPlayerActIntent.putExtra("videoUrl", mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getVideo());
                videoPlayerActIntent.putExtra("videoID", position);
                videoPlayerActIntent.putExtra("type", 0);
                // The whole entity is sent as JSON, with every isPlaying flag already set to "0".
                // videoID is the index of the clicked item.
                videoPlayerActIntent.putExtra("content", new Gson().toJson(mPracticeDetailsEnt));
                startActivity(videoPlayerActIntent);
            } else if (viewId == R.id.tv_practiceDetailsMuBtn) {//点击音乐播放
                MusicUtils.stop();
                // The shared list is built before the loop below, so each MusicData takes the
                // seekTo values the items had before the loop resets the other items to 0.
                getMusicList(position);
                for (int k = 0; k < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); k++) {
                    if (position == k) {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).setIsPlaying("1");
                        // goToMusicPlayAct runs once, when k reaches the clicked index.
                        goToMusicPlayAct(BaseApplication.getMusicDataLists(), position, mPracticeDetailsEnt.getPractice_info().getTitle(), 0);
                    } else {
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).setIsPlaying("0");
                        mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).setSeekTo(0);
                    }
                }
                // Saves the practice title, the "1" play flag, the index, the seekTo and the item
                // title. On the next successful fetch, getPracticeDetailsContents reads these back
                // to restore the playing item.
                savetemporaryValue(mPracticeDetailsEnt.getPractice_info().getTitle(), mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getIsPlaying(), String.valueOf(position), String.valueOf(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getSeekTo()), mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle());
                mPracticeDetailsAda.notifyDataSetChanged();
            } else if (viewId == R.id.ll_mainPracticeBtn) {//点击内容阅读
                // The dialog is shown before the download starts, because handleMessage dismisses
                // mDialog on either outcome. The item's content field is the URL that is
                // downloaded.
                showDialog();
                setData(mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getTitle(), mPracticeDetailsEnt.getPractice_info().getPractice_item().get(position).getContent());
            }
        }
    };

    /**
     * 获取音乐列表
     */
    public void getMusicList(int position) {
        // Rebuilds the list shared through BaseApplication with one entry per item, in the same
        // order as the items.
        BaseApplication.getMusicDataLists().clear();
        for (int k = 0; k < mPracticeDetailsEnt.getPractice_info().getPractice_item().size(); k++) {
            String strLocal;
            String musicKey = mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getTitle() + ":" + mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getPractice_item_id();
            // Everything from the first dot of the title onward is dropped, so the key matches the
            // extension-stripped file names. For example, title "Calm.1" with id 7 gives
            // "Calm.1:7", which becomes "Calm:7". Title "Calm" gives "Calm:7" unchanged.
            if (musicKey.contains(".")) {
                musicKey = musicKey.substring(0, musicKey.indexOf(".")) + ":" + mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getPractice_item_id();
            }
            if (localMusicNames.contains(musicKey)) {
                strLocal = "1";
            } else {
                strLocal = "0";
            }
            // Every entry gets the same position argument, the index passed in, along with its own
            // item id, music, title, local flag "1" or "0" and seekTo.
            BaseApplication.getMusicDataLists().add(new MusicData(
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getPractice_item_id(),
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getMusic(),
                    R.raw.cshi, mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getTitle(),
                    mPracticeDetailsEnt.getPractice_info().getTitle(), position,
                    mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getPractice_item_id(),
                    mPracticeDetailsEnt.getPractice_info().getTitle(),
                    mPracticeDetailsEnt.getPractice_info().getMain_pic(), strLocal, mPracticeDetailsEnt.getPractice_info().getPractice_item().get(k).getSeekTo()));
        }
    }

    /**
     * 阅读书籍
     */
    public void readBooks(String path) {
        // The book name comes from FileUtils.getFileName on the downloaded path. The path itself
        // points to the txt file in the Cache folder.
        BookList book = new BookList();
        String name = FileUtils.getFileName(path);
        book.setBookname(name);
        book.setBookpath(path);
        BookReadActivity.openBook(book, PracticeDetailsAct.this);
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        // A new dialog is built on each call and stored in mDialog, which handleMessage later
        // dismisses.
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.down_file_pop);
        mDialog.show();
        //触摸对话框以外的地方不取消对话框
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(keylistener);
        mDialog.setCancelable(false);
    }

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // The first press of the back key is consumed, so the dialog stays open until the
            // download reports back. Other keys go through normally.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; //默认返回 false
            }
        }
    };

    /**
     * 下载资源包
     */
    private void setData(String bookName, final String strUrl) {
        // Runs on its own thread because it opens an HTTP connection and writes a file. Results
        // come back only as Handler messages.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                ByteArrayOutputStream baos = null;
                BufferedOutputStream bos = null;
                FileOutputStream fos = null;
                flag = 1;   // each download reports its own result
                try {
                    URL url = new URL(strUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(false);
                    //设置请求时间
                    conn.setConnectTimeout(5000);
                    // The connect and read timeouts are each 5000 ms. A timeout throws, and the
                    // catch turns it into the failure message.
                    conn.setReadTimeout(5000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.e("TAG", "请求网络编号为200");
                        // flag is set to 2 as soon as the status is 200. If a later step throws,
                        // the catch resets it to 1, so the success message is sent only after the
                        // file is fully written.
                        flag = 2;
                        is = conn.getInputStream();
                        // The whole body is buffered in memory before anything is written to disk.
                        byte[] buffer = new byte[1];
                        baos = new ByteArrayOutputStream();
                        bos = new BufferedOutputStream(baos);
                        int len = is.read(buffer);
                        while (len > 0) {
                            bos.write(buffer);
                            len = is.read(buffer);
                        }
                        bos.close();
                        String cachePath = Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/";
                        String targetPath = cachePath + bookName + ".txt";
                        File targetFile = new File(targetPath);
                        // The target is compared by canonical path. A bookName such as "../x"
                        // resolves outside the Cache folder, throws here, and is reported as a
                        // failed book load.
                        String cacheDir = new File(cachePath).getCanonicalPath() + File.separator;
                        if (!targetFile.getCanonicalPath().startsWith(cacheDir)) {
                            throw new IOException("Invalid book name: " + bookName);
                        }
                        // bookPath is set just before the success message is sent, so
                        // handleMessage reads the path of this download.
                        bookPath = targetPath;
                        Log.e("TAG", "存储路径==" + bookPath);
                        file = targetFile;
                        fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.close();
                        baos.close();
                        conn.disconnect();
                        // A success message is sent only when the status was 200 and the file was
                        // written. A non-200 status falls through to the finally block as a
                        // failure.
                        handler.sendEmptyMessage(FILE_DOWNLOAD_SUCCESS);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "请求失败！" + e.toString());
                    flag = 1;
                } finally {
                    // Reports a non-200 response or an exception (the catch clears flag) once.
                    if (flag != 2) {
                        Message msg = new Message();
                        msg.what = FILE_DOWNLOAD_FAIL;
                        msg.obj = "加载书籍失败";
                        handler.sendMessage(msg);
                    }
                    Log.e("TAG", "llllllllllllllllllllllllllllllll！");
                    // These streams may already be closed by the success path. Closing them again
                    // here handles the paths that ended in an exception.
                    if (baos != null) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("TAG", "=====" + e.toString());
                        }
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("TAG", "=====" + e.toString());
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("TAG", "=====" + e.toString());
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both cases dismiss the dialog opened by showDialog, then either open the reader on
        // bookPath or toast the failure text carried in msg.obj.
        switch (msg.what) {
            case FILE_DOWNLOAD_SUCCESS:
                mDialog.dismiss();
                readBooks(bookPath);
                break;
            case FILE_DOWNLOAD_FAIL:
                mDialog.dismiss();
                LoggerUtil.toast(this, (String) msg.obj);
                break;
            default:
                break;

        }
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // Finishes only this activity.
                finish();
                break;
        }
    }
}
