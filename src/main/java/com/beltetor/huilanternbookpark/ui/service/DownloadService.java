/*
 * Each bind starts one HTTP download: onBind launches a worker thread, download streams the
 * response body into the target file, and report posts text to the listener through a main-thread
 * Handler. cancelled is volatile because onDestroy sets it on the main thread and the worker's
 * copy loop reads it. A failed or cancelled download deletes the partial file, and only a failed
 * one posts failure text.
 */
package com.beltetor.huilanternbookpark.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 下载服务 (bound only): onBind downloads "url" to
 * external storage + "path" + "name" + "." + "suffix" on a worker thread and reports
 * "downloaded/total" text, then "已下载到本地", to the listener on the main thread.
 */
public class DownloadService extends Service {

    /**
     * MainActivity compares the completion text with ==, so this exact literal must be passed.
     */
    private static final String FINISHED = "已下载到本地";
    /**
     * At most one progress message is posted per 500 ms, instead of one per 8 KB buffer.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    /**
     * onDestroy writes this on the main thread and the worker loop reads it; volatile makes that
     * write visible to the worker.
     */
    private volatile boolean cancelled;
    /**
     * This is set only inside the posted completion runnable, on the main thread, so a late
     * listener can be told through setOnProgressListener.
     */
    private boolean finished;

    public interface OnProgressListener {
        void onProgress(String fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Set in onServiceConnected, after onBind; a download that finished before is reported now, once.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        if (finished) {
            report(FINISHED);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String url = intent.getStringExtra("url");
        // Each extra is concatenated as given, so path must begin and end with a separator. A null
        // extra becomes the text null inside the file name.
        final File file = new File(Environment.getExternalStorageDirectory() + intent.getStringExtra("path")
                + intent.getStringExtra("name") + "." + intent.getStringExtra("suffix"));
        new Thread() {
            @Override
            public void run() {
                download(url, file);
            }
        }.start();
        return binder;
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        super.onDestroy();
    }

    private void download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        boolean ok = false;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 is thrown as an IOException, which sends it into the catch
            // and down the failure path.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength();
            is = conn.getInputStream();
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            long lastReport = 0;
            int len;
            report(formatSize(0) + "/" + formatSize(total));
            while ((len = is.read(buffer)) != -1) {
                // The flag is checked after each read, so a cancel stops writing within one
                // buffer. ok then stays false and the partial file is deleted.
                if (cancelled) {
                    break;
                }
                os.write(buffer, 0, len);
                done += len;
                long now = System.currentTimeMillis();
                // lastReport starts at 0, so the first chunk is always reported. Later chunks are
                // reported only once 500 ms have passed since the previous report.
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    report(formatSize(done) + "/" + formatSize(total > 0 ? total : done));
                }
            }
            ok = !cancelled;
        } catch (Exception e) {
            Log.e("TAG", "下载失败: " + url, e);
        } finally {
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (Exception ignored) {
            }
            if (conn != null) conn.disconnect();
        }
        if (ok) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finished = true;
                    if (onProgressListener != null) {
                        onProgressListener.onProgress(FINISHED);
                    }
                }
            });
        } else {
            file.delete();
            // Cancellation comes from onDestroy, so no failure text is posted for it.
            if (!cancelled) {
                report("下载失败");
            }
        }
    }

    /**
     * Delivers text to the listener on the main thread; dropped while no listener is set.
     */
    private void report(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(text);
                }
            }
        });
    }

    private static String formatSize(long bytes) {
        // For example, 1,572,864 bytes prints as 1.5MB, and 512,000 bytes is under 1 MB and prints
        // as 500.0KB. Locale.US keeps the decimal separator a dot.
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fKB", bytes / 1024f);
    }
}
