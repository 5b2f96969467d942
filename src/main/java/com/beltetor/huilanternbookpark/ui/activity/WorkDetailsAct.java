/*
 * Shows one book's details and lets the user add it to the local bookshelf database, share it, or
 * open it for reading. When the intent's "from" extra is "local", the details come from the
 * "contentlist" and "pos" extras. Otherwise they are fetched from the server by "book_id", and
 * mWorkDetailsEnt is set only on a "success" response. Book URLs containing ".pdf" or ".PDF" open
 * in SeePDFAct. Any other book is downloaded on a worker thread into an external cache folder, and
 * results come back through a Handler to handleMessage, which closes the blocking dialog and
 * starts the reader. initData uses dbManager, so it depends on initViews having run first.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.db.MyBookShelDBManager;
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
import com.beltetor.huilanternbookpark.share.ShareUtils;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;
import com.beltetor.huilanternbookpark.ui.entity.WorkDetailsEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import java.util.List;
import java.util.Map;

/**
 * 作品详情
 */
public class WorkDetailsAct extends BaseActivity implements Handler.Callback {

    /**
     * ButterKnife binds these views from the layout returned by initRootView, so they are null
     * until binding has happened.
     */
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.v_backView)
    View v_backView;
    @BindView(R.id.iv_shareBtn)
    ImageView iv_shareBtn;
    @BindView(R.id.iv_detailsImg)
    ImageView iv_detailsImg;
    @BindView(R.id.tv_detailsTitle)
    TextView tv_detailsTitle;
    @BindView(R.id.tv_detailsAuthor)
    TextView tv_detailsAuthor;
    @BindView(R.id.tv_detailsAuthorSynopsis)
    TextView tv_detailsAuthorSynopsis;
    @BindView(R.id.tv_detailsBook)
    TextView tv_detailsBook;
    @BindView(R.id.tv_detailsDownloadBtn)
    TextView tv_detailsDownloadBtn;
    @BindView(R.id.tv_detailsLookBtn)
    TextView tv_detailsLookBtn;
    /**
     * Holds only the book_info copied from a successful detail response. It stays null in local
     * mode and after a failed or non-success fetch.
     */
    private WorkDetailsEnt mWorkDetailsEnt;
    /**
     * Created in showDialog before each download. handleMessage dismisses it when either result
     * message arrives.
     */
    private VideoSoundDialog mDialog = null;
    private LinearLayout mShareWeixin;
    private LinearLayout mSharePengYouQuan;
    private LinearLayout mShareQq;
    private LinearLayout mShareWeibo;
    private TextView mclosePop;
    private LinearLayout mShareLianJ;
    /**
     * Inflated once on the first share and reused on later shares, together with contentView.
     */
    private PopupWindow mPopupWindow;
    private View contentView;
    /**
     * Set from the type in shareFangHair and passed to ShareUtils. It keeps its last value between
     * calls.
     */
    private SHARE_MEDIA platform;
    private MyBookShelDBManager dbManager;
    /**
     * Written by the download thread just before it posts FILE_DOWNLOAD_SUCCESS. handleMessage
     * reads it on the main thread.
     */
    private String bookPath = "";
    private File file;
    /**
     * These are the what codes sent by the download thread and switched on in handleMessage.
     */
    private final int FILE_DOWNLOAD_SUCCESS = 0;
    private final int FILE_DOWNLOAD_FAIL = 1;
    private Handler handler;
    /**
     * Set to 2 once a 200 response is seen and to 1 otherwise. The finally block posts the failure
     * message whenever it is not 2.
     */
    private int flag = 1;
    /**
     * Holds the bookshelf database rows in remote mode, used for duplicate checks. In local mode
     * it holds the intent's list, indexed by "pos".
     */
    private List<MyBookShelEnt> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.work_details_lay;
    }

    @Override
    protected void initTitle() {
        // The screen title comes straight from the intent's "title" extra.
        tv_mainActTitle.setText(getIntent().getStringExtra("title"));
        // This is the default clickable "add to shelf" state. initData switches it to the grey,
        // unclickable state when the book is already on the shelf.
        tv_detailsDownloadBtn.setTextColor(Color.parseColor("#BDAF7F"));
        tv_detailsDownloadBtn.setText("下载到书架");
        tv_detailsDownloadBtn.setClickable(true);
    }

    @Override
    protected void initViews() {
        //创建数据库管理对象
        dbManager = new MyBookShelDBManager(this);
        // A Handler built with a Callback delivers messages to handleMessage on the thread that
        // created it, here the thread running initViews.
        handler = new Handler(this);
    }

    @Override
    protected void initData() {

        // The list is cleared before reloading, so a repeated initData call does not duplicate
        // rows.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        mList.addAll(dbManager.queryAll());
        if ("local".equals(getIntent().getStringExtra("from"))) {//是否单纯是展示查看的状态   从书架列表进入  单纯展示
            //是的话直接隐藏分享按钮
            iv_shareBtn.setVisibility(View.GONE);


            // This replaces the database rows entirely, so later lookups by "pos" index into the
            // list the caller passed.
            mList = (List<MyBookShelEnt>) getIntent().getSerializableExtra("contentlist");
            // pos defaults to 0 when the extra is absent.
            int position = getIntent().getIntExtra("pos", 0);
            Glide.with(this).load(mList.get(position).getMain_pic()).into(iv_detailsImg);
            tv_detailsTitle.setText(mList.get(position).getTitle());
            // The author name is shown with the "·著" suffix.
            tv_detailsAuthor.setText(mList.get(position).getAuthor() + "·著");
            // The leading spaces indent the text like a paragraph. The book introduction below
            // uses the same indent.
            tv_detailsAuthorSynopsis.setText("          " + mList.get(position).getAuthor_introduce());
            tv_detailsBook.setText("          " + mList.get(position).getBook_introduce());
            // A book opened from the bookshelf is already stored, so the add button is shown
            // disabled.
            tv_detailsDownloadBtn.setTextColor(Color.parseColor("#666666"));
            tv_detailsDownloadBtn.setText("已下载到书架");
            tv_detailsDownloadBtn.setClickable(false);

        } else {
            iv_shareBtn.setVisibility(View.VISIBLE);
            // The remote branch sends book_id with the user key, and the share button is visible.
            Map<String, String> params = new HashMap<String, String>();
            params.put("book_id", getIntent().getStringExtra("book_id"));
            // HttpResultFunc handles upstream errors, defaultSchedulers applies the project's
            // threading, and bindToLifecycle ties the subscription to this activity.
            // ProgressSubscriber shows the web_loading text while waiting.
            RetrofitManager.createService(UserApiService.class).USER_BOOK_DETAILS(getUserInfo().getUserKey(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle()).subscribe(new ProgressSubscriber<WorkDetailsEnt>(new SubscriberOnNextListener<WorkDetailsEnt>() {
                @Override
                public void onNext(WorkDetailsEnt workDetailsEnt) {
                    // Any status other than "success" leaves mWorkDetailsEnt null. The share,
                    // copy-link, add and look actions all read it and do nothing while it is null.
                    if ("success".equals(workDetailsEnt.getStatus())) {

                        // A fresh entity is made and only book_info is copied into it. That
                        // book_info is what every later action reads.
                        mWorkDetailsEnt = new WorkDetailsEnt();
                        mWorkDetailsEnt.setBook_info(workDetailsEnt.getBook_info());
                        Glide.with(WorkDetailsAct.this).load(workDetailsEnt.getBook_info().getMain_pic()).into(iv_detailsImg);
                        tv_detailsTitle.setText(workDetailsEnt.getBook_info().getTitle());
                        tv_detailsAuthor.setText(workDetailsEnt.getBook_info().getAuthor() + "·著");
                        tv_detailsAuthorSynopsis.setText("          " + workDetailsEnt.getBook_info().getAuthor_introduce());
                        tv_detailsBook.setText("          " + workDetailsEnt.getBook_info().getBook_introduce());


                        // A duplicate is detected by an exact title match against the shelf rows.
                        // For example, if a row titled "A" exists and the fetched title is "A",
                        // the button is disabled and the loop stops at the first match.
                        for (int i = 0; i < mList.size(); i++) {
                            Log.e("TAG", "mList书名=== " + mList.get(i).getTitle());
                            Log.e("TAG", "当前书名=== " + workDetailsEnt.getBook_info().getTitle());
                            if (workDetailsEnt.getBook_info().getTitle().equals(mList.get(i).getTitle())) {
                                tv_detailsDownloadBtn.setTextColor(Color.parseColor("#666666"));
                                tv_detailsDownloadBtn.setText("已下载到书架");
                                tv_detailsDownloadBtn.setClickable(false);
                                return;
                            }

                        }


                    } else {
                        return;
                    }
                }

                // Errors are swallowed here. mWorkDetailsEnt stays null, so the actions that check
                // it do nothing.
                @Override
                public void onError(Throwable e) {
                }

            }, WorkDetailsAct.this, getString(R.string.web_loading)));
        }

    }

    /**
     * 返回主界面
     */
    public void returnAct() {
        //创建意图对象
        Intent intent = getIntent();
        //给意图对象设置返回数据
        setResult(1001, intent);
        //结束当前页面
        finish();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 添加到书架
     */
    public void addToTheBookshelf() {

        // The entry is built from the fetched book_info fields in constructor order, with "0" as
        // the last argument. Only onClick calls this, after checking that mWorkDetailsEnt is not
        // null.
        dbManager.addEntry(new MyBookShelEnt(mWorkDetailsEnt.getBook_info().getBook_id(), mWorkDetailsEnt.getBook_info().getTitle(), mWorkDetailsEnt.getBook_info().getAuthor(), mWorkDetailsEnt.getBook_info().getSort(), mWorkDetailsEnt.getBook_info().getAuthor_introduce(), mWorkDetailsEnt.getBook_info().getBook_introduce(), mWorkDetailsEnt.getBook_info().getMain_pic(), mWorkDetailsEnt.getBook_info().getCreate_time(), mWorkDetailsEnt.getBook_info().getUrl(), mWorkDetailsEnt.getBook_info().getCollected(), "0"));

        // Disabling the button after insertion stops the same book from being added twice from
        // this screen.
        tv_detailsDownloadBtn.setTextColor(Color.parseColor("#666666"));
        tv_detailsDownloadBtn.setText("已下载到书架");
        tv_detailsDownloadBtn.setClickable(false);

        LoggerUtil.toast(this, "已成功下载到我的书架");
    }

    @Override
    protected void onDestroy() {
        // This sets the 1001 result before the base teardown runs.
        returnAct();
        super.onDestroy();
    }

    public void readBooks(String bookPath) {
        // This wraps the downloaded path in a BookList named from FileUtils.getFileName and hands
        // it to BookReadActivity.openBook.
        BookList bookList = new BookList();
        String bookName = FileUtils.getFileName(bookPath);
        bookList.setBookname(bookName);
        bookList.setBookpath(bookPath);
        BookReadActivity.openBook(bookList, this);
    }

    /**
     * 显示下载文件弹框
     */
    public void showDialog() {
        // The dialog uses the down_file_pop layout and customDialog style. Together with
        // keylistener it cannot be dismissed by the user, so only handleMessage closes it.
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.down_file_pop);
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(keylistener);
        mDialog.setCancelable(false);
    }

    // 下载弹框显示时屏蔽返回键
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back press is consumed. Repeated key events and other keys return
            // false and fall through to the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }

    };

    /**
     * 获取网络文件存储到本地
     */
    private void setData(final String fileName, final String fileUrl) {

        // The download runs on its own thread because Android forbids network I/O on the main
        // thread. Results go back through handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                ByteArrayOutputStream baos = null;
                BufferedOutputStream out = null;
                FileOutputStream fos = null;
                // The flag is reset at the start so an earlier download's state cannot affect this
                // one.
                flag = 1;   // each download reports its own result
                try {
                    // 创建连接
                    URL url = new URL(fileUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(false);
                    // Both the connect and read timeouts are 5000 ms. A slow server throws, and
                    // the catch reports that as a failure.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Log.e("TAG", "请求网络编号为200");
                        flag = 2;
                        InputStream is = conn.getInputStream();
                        // The buffer holds one byte, so each successful read returns 1 and
                        // write(buffer) appends exactly that byte. The whole file is collected in
                        // memory before anything touches disk.
                        byte[] buffer = new byte[1];
                        int len = 0;
                        baos = new ByteArrayOutputStream();
                        out = new BufferedOutputStream(baos);
                        while ((len = is.read(buffer)) > 0) {
                            out.write(buffer);
                        }
                        // Closing the BufferedOutputStream flushes its buffer into baos, so
                        // toByteArray below sees every byte.
                        out.close();
                        //file下载完成，这时候切换到主线程去更新UI并将下载文件保存到本地文件夹中
                        String cacheDir = Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/";
                        bookPath = cacheDir + fileName + ".txt";
                        Log.e("TAG", "存储路径==" + bookPath);
                        // 文件保存位置
                        file = new File(bookPath);
                        // Canonical paths resolve ".." segments, so a title like "../x" resolves
                        // to HuiLanternBookpark/x.txt. That path does not start with cacheRoot, so
                        // the IOException is thrown, caught below and reported as a failure.
                        String cacheRoot = new File(cacheDir).getCanonicalPath() + File.separator;
                        if (!file.getCanonicalPath().startsWith(cacheRoot)) {
                            throw new IOException("无效的文件名: " + fileName);
                        }
                        fos = new FileOutputStream(file);
                        // The bytes are written only after the path check passes.
                        fos.write(baos.toByteArray());
                        fos.close();
                        baos.close();
                        conn.disconnect();
                        // Success is posted only after the file has been fully written.
                        handler.sendEmptyMessage(FILE_DOWNLOAD_SUCCESS);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "请求失败！");
                    // Resetting to 1 here makes the finally block report a failure even when the
                    // 200 response had already set flag to 2.
                    flag = 1;
                } finally {
                    // Reports a non-200 response or an exception (the catch clears flag) once.
                    if (flag != 2) {
                        Message msg = new Message();
                        msg.what = FILE_DOWNLOAD_FAIL;
                        // msg.obj carries the toast text that handleMessage shows.
                        msg.obj = "加载书籍失败";
                        handler.sendMessage(msg);
                    }
                    Log.e("TAG", "llllllllllllllllllllllllllllllll！");
                    // Each resource is closed if it was opened, which covers exits that happen
                    // partway through the try block.
                    if (null != baos) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != out) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != fos) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != conn) {
                        conn.disconnect();
                    }

                }
            }
        });
        thread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs on the handler's thread. On success it dismisses the dialog and opens the book
        // at bookPath. On failure it dismisses the dialog and shows msg.obj.
        switch (msg.what) {
            case FILE_DOWNLOAD_SUCCESS:
                mDialog.dismiss();
                readBooks(bookPath);
                break;
            case FILE_DOWNLOAD_FAIL:
                mDialog.dismiss();
                LoggerUtil.toast(this, (String) msg.obj);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * 初始化popupwindow 对象
     */
    public void initPopupWindow() {
        // The content view and window are created once. Later calls only reconfigure and show the
        // same popup again.
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.share_lay, null);
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        //设置PopupWindow外部区域是否可触摸
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        mPopupWindow.setFocusable(true);
        // v_backView is shown behind the popup while it is open, and the dismiss listener below
        // hides it again.
        v_backView.setVisibility(View.VISIBLE);

        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_backView.setVisibility(View.GONE);
            }
        });
        //初始化控件
        mShareWeixin = contentView.findViewById(R.id.ll_shareWeixin);
        mSharePengYouQuan = contentView.findViewById(R.id.ll_sharePengYouQuan);
        mShareQq = contentView.findViewById(R.id.ll_shareQq);
        mShareWeibo = contentView.findViewById(R.id.ll_shareWeiBo);
        mclosePop = contentView.findViewById(R.id.tv_closePop);
        mShareLianJ = contentView.findViewById(R.id.ll_shareLianJ);


        // The popup's clicks go to this activity's onClick. Its switch handles these ids alongside
        // the ButterKnife-bound ones.
        mShareWeixin.setOnClickListener(this);
        mSharePengYouQuan.setOnClickListener(this);
        mShareQq.setOnClickListener(this);
        mShareWeibo.setOnClickListener(this);
        mclosePop.setOnClickListener(this);
        mShareLianJ.setOnClickListener(this);
    }

    /**
     * 分享方法
     *
     * @param type 对应各种方式分享
     */
    public void shareFangHair(int type) {
        // The popup is closed before sharing starts. Types 0, 1 and 2 pick WeChat friends, WeChat
        // moments and QQ.
        mPopupWindow.dismiss();
        switch (type) {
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

        // The book's URL, title, introduction and cover are shared as a web link, using the
        // launcher icon.
        ShareUtils.shareWeb(this,mWorkDetailsEnt.getBook_info().getUrl(), mWorkDetailsEnt.getBook_info().getTitle(), mWorkDetailsEnt.getBook_info().getBook_introduce(), mWorkDetailsEnt.getBook_info().getMain_pic(), R.mipmap.ic_launcher, platform);
    }

    /**
     * ButterKnife wires the four screen views listed here. The share popup's ids arrive through
     * the listeners set in initPopupWindow.
     */
    @OnClick({R.id.iv_shareBtn, R.id.iv_backBtn, R.id.tv_detailsLookBtn, R.id.tv_detailsDownloadBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shareBtn://分享
                // The popup opens only after details have loaded, so the popup handlers that read
                // mWorkDetailsEnt run with it set.
                if (mWorkDetailsEnt != null) {
                    initPopupWindow();
                }
                break;

            case R.id.iv_backBtn://返回
                returnAct();
                break;
            case R.id.ll_shareWeixin://微信好友分享
                shareFangHair(0);
                break;
            case R.id.ll_sharePengYouQuan://微信朋友圈分享
                shareFangHair(1);
                break;
            case R.id.ll_shareQq://QQ分享
                shareFangHair(2);
                break;
            case R.id.ll_shareLianJ://链接分享
                mPopupWindow.dismiss();
                // This copies the book URL to the system clipboard and confirms with a toast.
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mWorkDetailsEnt.getBook_info().getUrl());
                LoggerUtil.toast(this, "链接复制成功");

                break;
            case R.id.ll_shareWeiBo://微博分享
                // The Weibo item only shows a toast and closes the popup. It does not share.
                LoggerUtil.toast(this, "微博");
                mPopupWindow.dismiss();
                break;
            case R.id.tv_closePop://取消分享弹框
                mPopupWindow.dismiss();
                break;
            case R.id.tv_detailsDownloadBtn://添加到书架
                if (mWorkDetailsEnt != null) {
                    addToTheBookshelf();
                }
                break;

            case R.id.tv_detailsLookBtn://看书
                // A URL containing ".pdf" or ".PDF" opens in SeePDFAct. A mixed-case URL such as
                // "a.Pdf" takes the download path instead.
                if ("local".equals(getIntent().getStringExtra("from"))) {
                    if (mList.get(getIntent().getIntExtra("pos", 0)).getUrl().contains(".pdf") || mList.get(getIntent().getIntExtra("pos", 0)).getUrl().contains(".PDF")) {
                        Intent intent = new Intent(this, SeePDFAct.class);
                        intent.putExtra("fileTitle", mList.get(getIntent().getIntExtra("pos", 0)).getTitle());
                        intent.putExtra("fileURL", mList.get(getIntent().getIntExtra("pos", 0)).getUrl());
                        startActivity(intent);
                    } else {
                        // The dialog is shown before the thread starts so it stays up until
                        // handleMessage dismisses it.
                        showDialog();
                        setData(mList.get(getIntent().getIntExtra("pos", 0)).getTitle(), mList.get(getIntent().getIntExtra("pos", 0)).getUrl());
                    }
                } else if (mWorkDetailsEnt != null) {
                    if (mWorkDetailsEnt.getBook_info().getUrl().contains(".pdf") || mWorkDetailsEnt.getBook_info().getUrl().contains(".PDF")) {
                        Intent intent = new Intent(this, SeePDFAct.class);
                        intent.putExtra("fileTitle", mWorkDetailsEnt.getBook_info().getTitle());
                        intent.putExtra("fileURL", mWorkDetailsEnt.getBook_info().getUrl());
                        startActivity(intent);
                    } else {
                        showDialog();
                        setData(mWorkDetailsEnt.getBook_info().getTitle(), mWorkDetailsEnt.getBook_info().getUrl());
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets the 1001 result and finishes through returnAct. Repeated
        // presses and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnAct();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
