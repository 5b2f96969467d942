/*
 * Downloads the PDF named by the "fileURL" intent extra on a background thread, saves it to a
 * fixed file on external storage and shows it in a PDFView. The worker thread reaches the UI only
 * through the Handler built in initViews. It posts FILE_DOWNLOAD_SUCCESS or FILE_DOWNLOAD_FAIL,
 * and handleMessage then either renders the saved file or shows a toast and closes the screen. The
 * fields file and flag are written on the worker thread and read after its message arrives, so the
 * handler must exist before setData starts that thread.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SeePDFAct extends BaseActivity implements Handler.Callback, OnPageChangeListener, OnLoadCompleteListener {


    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    private String pdfPath = "";

    /**
     * Wraps this activity as its callback; each result of the download thread arrives through it.
     */
    private Handler handler;
    /**
     * Message codes in msg.what, matched in handleMessage.
     */
    private final int FILE_DOWNLOAD_SUCCESS = 0;
    private final int FILE_DOWNLOAD_FAIL = 1;
    /**
     * Starts at 1 and becomes 2 only once a 200 response is seen. The finally block posts the
     * network-error message only while it is not 2, the catch block its own message only once it is.
     */
    private int flag = 1;

    /**
     * Set by the download thread to the saved PDF just before the success message; loadPdf reads
     * it.
     */
    private File file;


    @Override
    protected int initRootView() {
        return R.layout.see_pdf_lay;
    }

    @Override
    protected void initTitle() {
        // The screen title comes straight from the "fileTitle" extra.
        tv_mainActTitle.setText(getIntent().getStringExtra("fileTitle"));
    }

    @Override
    protected void initViews() {
        handler = new Handler(this);
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FILE_DOWNLOAD_SUCCESS:
                loadPdf();
                break;
            case FILE_DOWNLOAD_FAIL:
                LoggerUtil.toast(this, (String) msg.obj);
                finish();
                break;
        }
        return false;
    }

    /**
     * Registers this activity for page-change and load-complete callbacks, though both are empty
     * here.
     */
    private void loadPdf() {
        pdfView.fromFile(file)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }


    /**
     * Runs the whole download off the UI thread. The body is first gathered in memory, then
     * written to the file in a single write, and only then is the success message sent.
     */
    private void setData() {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                URL url;
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                ByteArrayOutputStream baos = null;
                BufferedOutputStream bos = null;
                try {
                    // A missing or malformed "fileURL" throws here and ends in the finally block's
                    // failure message.
                    url = new URL(getIntent().getStringExtra("fileURL"));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(false);
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.connect();
                    // Any other status code skips the body without throwing, so flag stays 1 and
                    // the finally block posts the network-error message.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.e("TAG", "请求网络编号为200");
                        flag = 2;
                        inputStream = conn.getInputStream();
                        byte[] buff = new byte[1];
                        int len;
                        baos = new ByteArrayOutputStream();
                        bos = new BufferedOutputStream(baos);
                        while ((len = inputStream.read(buff)) > 0) {
                            bos.write(buff);
                        }
                        bos.close();

                        // Every download goes to the same content.pdf in one cache folder, so each
                        // new file overwrites the previous one.
                        pdfPath = Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/";
                        pdfPath = pdfPath + "content.pdf";
                        Log.e("TAG", "pdf存储路径==" + pdfPath);
                        file = new File(pdfPath);
                        fos = new FileOutputStream(file);
                        fos.write(baos.toByteArray());
                        fos.close();
                        baos.close();
                        conn.disconnect();
                        // Sent only after the file has been written and closed, so loadPdf never
                        // sees a partial file.
                        handler.sendEmptyMessage(FILE_DOWNLOAD_SUCCESS);

                    }
                } catch (Exception e) {
                    Log.e("TAG", "请求失败！");
                    Message msg = new Message();
                    msg.what = FILE_DOWNLOAD_FAIL;
                    msg.obj = "下载pdf文件失败";
                    // With flag at 2 the failure came after a 200 response, so the download
                    // message is sent here. Earlier failures are reported by the finally block
                    // instead, which keeps it to one failure message per run.
                    if (flag == 2) handler.sendMessage(msg);
                } finally {
                    // Also runs on success, but by then flag is 2, so nothing extra is sent.
                    if (flag != 2) {
                        Message msg = new Message();
                        msg.what = FILE_DOWNLOAD_FAIL;
                        msg.obj = "网络异常，请重试！";
                        handler.sendMessage(msg);
                    }
                    Log.e("TAG", "llllllllllllllllllllllllllllllll！");
                    // Streams already closed on the success path are closed again here; errors are
                    // only printed.
                    if (baos != null)
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (bos != null)
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (conn != null)
                        conn.disconnect();
                }
            }
        });
        thread.start();
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    @OnClick(R.id.iv_backBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button closes the viewer at any point, even while the download is still
            // running.
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}
