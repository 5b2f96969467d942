/*
 * Runs the main screen: a draggable side drawer with a five-entry menu, the user's avatar and
 * nickname, and a download queue that fetches items one at a time. The queue lives in a database
 * table behind dbManager. refreshDownloadQueue reloads it into downList, updates both count badges
 * and passes the head row to FileDownload.startDownload through downloadHeadItem. bindService,
 * from FileUpdate, binds DownloadService with the file details as extras. Its progress listener
 * reposts the queue on EventBus. On completion it records the file in the video or audio table,
 * deletes the head row and calls refreshDownloadQueue again. Menu and button clicks close the
 * drawer first and act after a short delay.
 */
package com.beltetor.huilanternbookpark;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.db.VideoDownloadDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.SimpleSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.activity.MyBookshelfAct;
import com.beltetor.huilanternbookpark.ui.activity.MyCollectionAct;
import com.beltetor.huilanternbookpark.ui.activity.MyDownloadAct;
import com.beltetor.huilanternbookpark.ui.activity.PersonalDataAct;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.ui.entity.ItemBean;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.ui.entity.UserBasicInformation;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;
import com.beltetor.huilanternbookpark.ui.interfaceclass.FileUpdate;
import com.beltetor.huilanternbookpark.ui.service.DownloadService;
import com.beltetor.huilanternbookpark.ui.service.MMediaPlayer;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;
import com.beltetor.huilanternbookpark.ui.widget.DragLayout;
import com.beltetor.huilanternbookpark.utils.AppManager;
import com.beltetor.huilanternbookpark.utils.FileDownload;
import com.beltetor.huilanternbookpark.utils.FileSizeUtil;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing FileUpdate lets code that holds this activity ask it to bind DownloadService for a
 * file. The activity also owns the queue state the service listener reads.
 */
public class MainActivity extends BaseActivity implements FileUpdate {
    /**
     * Set in initViews from the layout.
     */
    View v_btn;
    /**
     * A new dialog is built by each showDialog call. The tv_no and tv_yes cases in onClick dismiss
     * whichever dialog was built last.
     */
    private VideoSoundDialog mDialog = null;
    //定义全局变量
    private TextView tv_no, tv_yes, tv_toastContent;
    /**
     * 1 while the drawer is open and 0 while it is closed. onKeyDown reads it to decide whether
     * back closes the drawer or counts toward leaving the app.
     */
    private int state = 0;
    @BindView(R.id.dl)
    DragLayout dl;//拖拽
    @BindView(R.id.v_shouhide)
    View v_shouhide;//内容
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.profile_image)
    de.hdodenhof.circleimageview.CircleImageView profile_image;
    /**
     * Shows the queue length on the main screen and is hidden whenever the queue is empty.
     */
    @BindView(R.id.tv_toastSize)
    TextView tv_toastSize;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.lll)
    LinearLayout lll;

    /**
     * Its rows come straight from itemBeans, so after a badge value changes it must be notified,
     * as refreshDownloadQueue does.
     */
    private QuickAdapter<ItemBean> quickAdapter;
    List<ItemBean> itemBeans;

    private DownloadsDBManager dbManager;

    private AudioDownloadDBManager dbManagerAudio;

    private VideoDownloadDBManager dbManagerVideo;

    /**
     * Holds the return value of bindService. It guards both unbindService calls, so the connection
     * is unbound at most once per binding.
     */
    private boolean isBindService; // 是否已绑定

    /**
     * Set by downloadHeadItem and read again when the service reports completion, so it must still
     * describe the head item at that point or the saved path will be wrong.
     */
    private String fileTitle = "";

    /**
     * Mirrors the download table and is rebuilt from queryAll before each use; index 0 is the
     * item being downloaded.
     */
    private List<DownloadsEnt> downList = new ArrayList<>();

    /**
     * Matched in onRequestPermissionsResult, where only the first entry of the answer, for the
     * read permission, is checked.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    //下载服务连接，监听下载进度
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects DownloadService to return its DownloadBinder from binding; any
            // other binder type would throw ClassCastException here.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(String fraction) {
                    Log.e("TAG", "下载进度：" + fraction);
                    // Each progress report reloads the whole table, so rows added or removed
                    // elsewhere since the last report show up in the posted list.
                    if(!downList.isEmpty()){
                        downList.clear();
                    }
                    downList.addAll(dbManager.queryAll());
                    if (downList.size() > 0) {
                        // Only the in-memory head entity gets the progress text; the rows behind
                        // it keep the state they were stored with.
                        downList.get(0).setDownState("下载中");
                        downList.get(0).setDownSize(fraction);
                    }
                    // Any EventBus subscriber for this list type receives the queue with the
                    // head's live progress.
                    EventBus.getDefault().post(downList);
                    // Completion is recognised by one fixed status text. Requiring isBindService
                    // means the block runs only while bound, so a report arriving after the unbind
                    // below is ignored.
                    if (fraction == "已下载到本地" && isBindService) {
                        // Once unbound, a later bindService call gets a fresh onServiceConnected,
                        // which installs this listener again for the next item.
                        unbindService(conn);
                        isBindService = false;
                        if (downList.isEmpty()) {
                            // Its row was deleted while it downloaded: nothing is saved.
                        } else if ("video".equals(downList.get(0).getDownType())) {//类型保存在数据库
                            String name = downList.get(0).getDownName().toString();
                            // Directory and ".mp4" suffix must match what downloadHeadItem passed to the
                            // downloader, or the stored path will not point at the file.
                            String path = Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Video/" + fileTitle + ".mp4";
                            // The video record is stored with an empty time value.
                            String time = "";
                            String downId = downList.get(0).getDownId().toString();
                            String videoType = downList.get(0).getDownTheme().toString();
                            String imgUrl = downList.get(0).getDownImg().toString();
                            // The theme column of the queue row becomes the video's type, and the
                            // queue id is kept as the download id.
                            dbManagerVideo.addEntry(new VideoDownloadEnt(name, path, videoType, time, downId, imgUrl,"0"));
                            // Removes the finished row from the table as well as the list, so the
                            // reload below does not start the same item again.
                            delItem(0);
                        } else {
                            // The queue id is stored twice, as the id and as the pos value of the
                            // audio record.
                            String id = downList.get(0).getDownId();
                            // Built the same way as the video path, but with the Music folder and
                            // ".mp3", matching the non-video branch of downloadHeadItem.
                            String path = Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Music/" + fileTitle + ".mp3";
                            String imgUrl = downList.get(0).getDownImg().toString();
                            String name = downList.get(0).getDownName().toString();
                            String author = downList.get(0).getDownTheme().toString();
                            String pos = downList.get(0).getDownId().toString();
                            String strShow = "0";
                            String strAlbum = downList.get(0).getDownAlbum();
                            dbManagerAudio.addEntry(new AudioDownloadEnt(id, path, imgUrl, name, author, pos, strShow, strAlbum,"0"));
                            delItem(0);
                        }
                        // Both branches reload the queue; refreshDownloadQueue starts the next item, or
                        // posts an empty list when nothing is left.
                        if (downList.size() > 0) {
                            refreshDownloadQueue();
                        } else {
                            refreshDownloadQueue();
                            Log.e("TAG", "所有文件已经下载完毕！！！！！");
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    protected int initRootView() {
        Log.e("TAG", "initRootView");
        // Swipe-back is turned off because this is the root screen.
        setSwipeBackEnable(false);
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

        //申请权限
        int permission = ActivityCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void initViews() {

        // refreshDownloadQueue in onResume and the service listener both read these managers, so
        // they must exist before the first onResume.
        dbManager = new DownloadsDBManager(this);//创建一个Dao对象

        dbManagerVideo = new VideoDownloadDBManager(this);//创建一个Dao对象

        dbManagerAudio = new AudioDownloadDBManager(this);//创建一个Dao对象

        v_btn = findViewById(R.id.v_btn);

        Log.e("TAG", "initViews");

        // Keeps state in step when the user drags the drawer by hand instead of using
        // openDrawer/closeDrawer.
        dl.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {
                state = 1;
            }

            @Override
            public void onClose() {
                state = 0;
            }

            @Override
            public void onDrag(float percent) {
                // Alpha is the drag fraction minus 0.6. It is exactly 0 at 60 percent of the drag
                // and 0.4 when fully open.
                ViewHelper.setAlpha(v_shouhide, 0.f + percent - 0.6f);
            }
        });

        // This order is fixed: the click switch uses positions 0 to 4, and refreshDownloadQueue writes the
        // download count into index 1. A badge of "0" is hidden.
        itemBeans = new ArrayList<>();
        itemBeans.add(new ItemBean(R.drawable.mesc, getString(R.string.left_view_title1), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.mexaz, getString(R.string.left_view_title2), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.meshujia, getString(R.string.left_view_title3), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.meqingli, getString(R.string.left_view_title4), false, "0"));
        itemBeans.add(new ItemBean(R.drawable.metuichu, getString(R.string.left_view_title5), false, "0"));

        lv.setAdapter(quickAdapter = new QuickAdapter<ItemBean>(MainActivity.this, R.layout.item_left_layout, itemBeans) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemBean item) {

                helper.setImageResource(R.id.item_img, item.getImg());
                helper.setText(R.id.item_tv, item.getTitle());
                // The badge text must parse as a decimal integer. It is shown only when above
                // zero, so "0" hides it.
                if (Integer.parseInt(item.getToast()) > 0) {
                    helper.getView(R.id.item_toast).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_toast, item.getToast());
                } else {
                    helper.getView(R.id.item_toast).setVisibility(View.GONE);
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long rowId) {

                // The drawer closes at once, while the chosen action runs 250 ms later on the main
                // thread.
                closeDrawer();

                // Remembered so the shared confirm dialog knows whether yes means clearing the
                // cache (3) or signing out (4).
                typePos = position;

                new Handler().postDelayed(new Runnable() {//延迟执行
                    @Override
                    public void run() {//在主线程执行

                        switch (position) {
                            case 0:
                                // Favourites need a non-empty user key; otherwise a toast is shown
                                // and the sign-in screen opens.
                                if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                                    startActivity(new Intent(MainActivity.this, MyCollectionAct.class));
                                } else {
                                    LoggerUtil.toast(MainActivity.this, "未登录，请先登录");
                                    startActivity(new Intent(MainActivity.this, SignInAct.class));
                                }
                                break;
                            case 1:
                                startActivity(new Intent(MainActivity.this, MyDownloadAct.class));
                                break;

                            case 2:
                                startActivity(new Intent(MainActivity.this, MyBookshelfAct.class));
                                break;
                            case 3:
                                // The cache size is measured at click time and shown above the
                                // clear prompt in the confirm dialog.
                                String cacheSize = FileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/");
                                showDialog(cacheSize + "\n" + getString(R.string.left_view_toastClear));
                                break;
                            case 4:
                                // Sign-out is only offered when a user key exists, so typePos 4
                                // with a confirm click implies a signed-in user.
                                if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                                    showDialog(getString(R.string.left_view_toastSingOUT));
                                } else {
                                    LoggerUtil.toast(MainActivity.this, "未登录状态，不可退出登录");
                                }
                                break;
                        }
                    }
                }, 250);
            }
        });
    }

    @Override
    protected void initData() {
        Log.e("TAG", "initData");
        getUserBasicInformation();

        // Resets the five temporary values to "0" at start. The 1100 result branch later writes
        // the same five values with playback details.
        savetemporaryValue("0", "0", "0", "0", "0");
    }

    public void getUserBasicInformation() {
        // Without a user key no request is made. onResume then shows the signed-out avatar and
        // nickname.
        if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
            // HttpResultFunc turns errors into the stream. The scheduler transform and
            // bindToLifecycle end the subscription with the activity, so the callbacks below do
            // not outlive it.
            RetrofitManager.createService(UserApiService.class).USER_INFO(getUserInfo().getUserKey())
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<UserBasicInformation>defaultSchedulers())
                    .compose(this.<UserBasicInformation>bindToLifecycle()).subscribe(new SimpleSubscriber<UserBasicInformation>() {
                @Override
                public void onNext(UserBasicInformation userBasicInformation) {
                    if ("success".equals(userBasicInformation.getStatus())) {
                        // An account bound to neither WeChat nor QQ and without a mobile number is
                        // treated as signed out. Local state is cleared and the default avatar and
                        // nickname are shown.
                        if ("false".equals(userBasicInformation.getInfo().getIs_weixin_bind()) && "false".equals(userBasicInformation.getInfo().getIs_qq_bind()) && StringUtils.isEmpty(userBasicInformation.getInfo().getMobile())) {
                            clearUserState();
                            profile_image.setImageResource(R.drawable.morentoux);
                            tv_nickname.setText("佛门子弟");
                        } else {
                            saveInfo(userBasicInformation);
                            Picasso.with(MainActivity.this).load(getUserInfo().getUserLogo()).placeholder(R.drawable.morentoux).error(R.drawable.morentoux).into(profile_image);
                            tv_nickname.setText(getUserInfo().getUserName());
                        }
                    } else {
                        // Only code 409 clears the signed-in state; other failures leave the
                        // current display alone. A non-numeric code would throw
                        // NumberFormatException.
                        if (Integer.parseInt(userBasicInformation.getCode()) == 409) {
                            clearUserState();
                            profile_image.setImageResource(R.drawable.morentoux);
                            tv_nickname.setText("佛门子弟");
                        }
                    }
                }
            });
        }
    }


    @Override
    public void bindService(String fileUrl, String fileName, String filePath, String fileSuffix) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", fileUrl);
        intent.putExtra("name", fileName);
        intent.putExtra("path", filePath);
        intent.putExtra("suffix", fileSuffix);
        /**
         * BIND_AUTO_CREATE:自动创建
         */
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * The entity at position is deleted from the table first, then from the list, so position must
     * be a valid index into the current downList.
     */
    public void delItem(int position) {
        //移除item
        dbManager.removeEntry(downList.get(position));
        downList.remove(position);
    }

    /**
     * Every call with a non-empty queue starts the head item, including the call made from each
     * onResume. An empty queue instead posts the empty list so subscribers can clear their views.
     */
    public void refreshDownloadQueue() {
        tv_toastSize.setVisibility(View.GONE);
        if(!downList.isEmpty()){
            downList.clear();
        }
        downList.addAll(dbManager.queryAll());
        if (downList.size() > 0) {
            tv_toastSize.setText(String.valueOf(downList.size()));
            tv_toastSize.setVisibility(View.VISIBLE);
            itemBeans.get(1).setToast(String.valueOf(downList.size()));
            downloadHeadItem();
        } else {
            // Here the count is 0, which convert reads as "hide the badge".
            itemBeans.get(1).setToast(String.valueOf(downList.size()));
            tv_toastSize.setVisibility(View.GONE);
            EventBus.getDefault().post(downList);
            Log.e("TAG", "没有需要下载的文件");
        }
        quickAdapter.notifyDataSetChanged();
    }

    public void downloadHeadItem() {//下载视频和音频文件
        downList.get(0).setDownState("下载中");
        fileTitle = downList.get(0).getDownName();
        // Example: name "lesson.mp3" with id "42" gives "lesson:42", and name "talk" with id "7"
        // gives "talk:7". Only the text before the first dot is kept.
        if (fileTitle.contains(".")) {
            fileTitle = fileTitle.substring(0, fileTitle.indexOf(".")) + ":" + downList.get(0).getDownId();
        } else {
            fileTitle = fileTitle + ":" + downList.get(0).getDownId();
        }
        String strSuffix;
        String strPath;
        // Only the type "video" goes to the Video folder as mp4; any other type, including null,
        // goes to Music as mp3. This is the same test the completion handler uses to pick the
        // table and path.
        if ("video".equals(downList.get(0).getDownType())) {
            strSuffix = "mp4";
            strPath = "/HuiLanternBookpark/Video/";
        } else {
            strSuffix = "mp3";
            strPath = "/HuiLanternBookpark/Music/";
        }
        // The row's download path is used as the source URL. The title, folder and suffix must
        // match what the completion handler rebuilds into the stored path.
        FileDownload.startDownload(MainActivity.this, downList.get(0).getDownPath(), fileTitle, strPath, strSuffix);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when a binding is still open; the completion handler may already have
        // released it.
        if (isBindService) unbindService(conn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The queue and badges are reloaded on every return to this screen. The profile is only
        // reset to the signed-out look here; the signed-in look comes from
        // getUserBasicInformation.
        refreshDownloadQueue();
        if (StringUtils.isEmpty(getUserInfo().getUserKey())) {
            showSignedOut();
        }
    }

    @Override
    protected void initListener() {
        Log.e("TAG", "initListener");
    }

    /**
     * Set by the drawer item click and read by the dialog's yes button.
     */
    private int typePos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both PersonalDataAct and SignInAct are opened with request 1000, so the branch is chosen
        // by the result code. An optional "bitmap" extra is shown at once before the profile is
        // reloaded from the server.
        if (resultCode == 1000) {
            Bundle b = data.getExtras(); //data为B中回传的Intent
            if (b != null) {
                Bitmap bmp = b.getParcelable("bitmap");
                profile_image.setImageBitmap(bmp);  //把图片显示在ImageView控件上
            }
            getUserBasicInformation();
        } else if (resultCode == 1100) {
            // Example: isPlay 1, musicID 2, seekTo 5000 gives track 2 the position 5000 and saves
            // the playback values; every other track is reset to 0. When isPlay is not 1, all
            // tracks are reset.
            for (int i = 0; i < BaseApplication.getMusicDataLists().size(); i++) {
                if (1 == data.getIntExtra("isPlay", 0)) {
                    if (data.getIntExtra("musicID", 0) == i) {
                        BaseApplication.getMusicDataLists().get(i).setSeekTo(data.getIntExtra("seekTo", 0));
                        // The stored name is carried over from the saved temporary values; the
                        // other four come from the returned intent.
                        savetemporaryValue(getsavetemporaryValue().getName(), String.valueOf(data.getIntExtra("isPlay", 0)), String.valueOf(data.getIntExtra("musicID", 0)), String.valueOf(data.getIntExtra("seekTo", 0)), data.getStringExtra("musicname"));
                        Log.e("TAg", "MAIN==name==  " + data.getStringExtra("name"));
                        Log.e("TAg", "MAIN==isPlay==  " + String.valueOf(data.getIntExtra("isPlay", 0)));
                        Log.e("TAg", "MAIN==musicID==  " + String.valueOf(data.getIntExtra("musicID", 0)));
                        Log.e("TAg", "MAIN==seekTo==  " + String.valueOf(data.getIntExtra("seekTo", 0)));
                        Log.e("TAg", "MAIN==musicname==  " + String.valueOf(data.getStringExtra("musicname")));
                    } else {
                        BaseApplication.getMusicDataLists().get(i).setSeekTo(0);
                    }
                } else {
                    BaseApplication.getMusicDataLists().get(i).setSeekTo(0);
                }
            }
        }
    }


    public void showDialog(String strDialog) {//初始化对话框
        // Both buttons route to this activity's onClick. The dialog can be dismissed by touching
        // outside it or by the back key.
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);

        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);

        tv_toastContent.setText(strDialog);
    }


    @Override
    @OnClick({R.id.v_btn, R.id.lll})
    public void onClick(final View v) {
        // Every click closes the drawer first, including v_btn, which then opens it again 300 ms
        // later.
        closeDrawer();
        new Handler().postDelayed(new Runnable() {//延迟执行
            @Override
            public void run() {//在主线程执行
                switch (v.getId()) {
                    case R.id.v_btn:
                        openDrawer();
                        break;
                    case R.id.tv_no:
                        mDialog.dismiss();
                        break;
                    case R.id.tv_yes:
                        mDialog.dismiss();
                        // The dialog is only shown from menu rows 3 and 4, so yes either clears
                        // the cache or signs out.
                        if (typePos == 3) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/");
                            deleteFile(file);
                        } else if (typePos == 4) {
                            signOut();
                        }

                        break;
                    case R.id.lll:
                        if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
                            // Both screens use request code 1000. What happens on return depends
                            // only on their result code in onActivityResult.
                            startActivityForResult(new Intent(MainActivity.this, PersonalDataAct.class), 1000);
                        } else {
                            startActivityForResult(new Intent(MainActivity.this, SignInAct.class), 1000);
                        }
                        break;
                }
            }
        }, 300);
    }


    private void deleteFile(File file) {

        // 递归删除目录中的子目录下
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or for a missing or unreadable folder, which ends
        // that branch of the recursion. The Cache folder passed in is emptied, not removed.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) { // 判断是否为文件夹
                deleteFile(f);
                try {
                    // Subfolders are emptied by the recursive call before delete is tried.
                    // File.delete reports failure by returning false, which is not checked, so
                    // entries that cannot be deleted are left in place.
                    f.delete();
                } catch (Exception e) {
                    continue;
                }
            } else {
                if (f.exists()) { // 判断是否存在
                    deleteFile(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * 设置未登录状态
     */
    public void showSignedOut() {
        // Only the display changes here; clearing the stored user state is done separately by
        // clearUserState.
        profile_image.setImageResource(R.drawable.morentoux);
        tv_nickname.setText("佛门子弟");
    }

    /**
     * 退出登录
     */
    public void signOut() {
        // ProgressSubscriber shows a loading message during the request. Server statuses "success"
        // and "fail" both end the local session; any other status keeps it and shows an error
        // toast.
        RetrofitManager.createService(UserApiService.class).USER_LOGIN_OUT(getUserInfo().getUserKey())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<RegisterEnt>defaultSchedulers())
                .compose(this.<RegisterEnt>bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<RegisterEnt>() {
            @Override
            public void onNext(RegisterEnt registerEnt) {
                if ("success".equals(registerEnt.getStatus())) {
                    clearUserState();
                    LoggerUtil.toast(MainActivity.this, getString(R.string.access_network_singin_out_yes));
                    // The sign-in screen is opened with request 1000, so a result code of 1000 on
                    // return reloads the profile.
                    startActivityForResult(new Intent(MainActivity.this, SignInAct.class), 1000);
                    showSignedOut();
                } else if ("fail".equals(registerEnt.getStatus())) {
                    clearUserState();
                    LoggerUtil.toast(MainActivity.this, getString(R.string.access_network_singin_out_yes));
                    startActivityForResult(new Intent(MainActivity.this, SignInAct.class), 1000);
                    showSignedOut();
                } else {
                    LoggerUtil.toast(MainActivity.this, getString(R.string.access_network_singin_out_error));
                }
                // Playback is stopped after every server response, including ones that keep the
                // session; a network error only shows a toast.
                MMediaPlayer.mediaPlayerCancellation();
                MusicUtils.stop();
            }

            @Override
            public void onError(Throwable e) {
                LoggerUtil.toast(MainActivity.this, getString(R.string.access_network_singin_out_error));
            }
        }, MainActivity.this, getString(R.string.web_loading_singin_out)));
    }


    //开
    public void openDrawer() {
        dl.open();
        // Set directly as well, because the drag listener only fires for drags.
        state = 1;//当前是开
    }

    //关
    public void closeDrawer() {
        dl.close();
        state = 0;//当前为关
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the next press always shows
     * it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back event of a press is handled here; key repeats and all other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == 1) {
                closeDrawer();
            } else {
                // Example: a press at 10000 ms shows the hint. A second press at 11500 ms is 1500
                // ms later, no more than 2000, so the app clears its temporary values, finishes
                // all activities and ends the process. A press at 12500 ms instead shows the hint
                // again and resets the time.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(MainActivity.this, getString(R.string.exit_hints), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    try {
                        clearTemporaryVariable();
                        AppManager.getInstance().finishAllActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for the read permission, is checked. If it was denied and no
        // rationale should be shown, the app's settings page is opened; otherwise the activity
        // finishes.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean shouldShow = shouldShowRequestPermissionRationale(permissions[0]);
                if (!shouldShow) {
                    LoggerUtil.toast(MainActivity.this, getString(R.string.mainAct_open_permissions));
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        // Opens the system details page for this package so the user can grant the
                        // permission there.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }
    }

}
