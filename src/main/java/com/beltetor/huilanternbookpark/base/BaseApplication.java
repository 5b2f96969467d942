/*
 * Keeps one process-wide playlist in a static list. At startup it relaxes the VM policy and
 * creates the app's storage directories under external storage, before any screen writes there.
 */
package com.beltetor.huilanternbookpark.base;

import android.app.Application;
import android.os.Environment;
import android.os.StrictMode;

import com.beltetor.huilanternbookpark.data.AppConfig;
import com.beltetor.huilanternbookpark.ui.entity.MusicData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：共享播放列表与运行目录
 */
public class BaseApplication extends Application {

    //列表页填充、播放器读取的共享播放列表
    private static final List<MusicData> musicDataLists = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a change by one caller is seen by every other reader;
     * access is not synchronized.
     */
    public static List<MusicData> getMusicDataLists() {
        return musicDataLists;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 相机用 Uri.fromFile 传输出文件，关闭 FileUriExposed 检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // 调用方直接往这些目录写文件，不会自己 mkdirs
        String root = Environment.getExternalStorageDirectory().getPath();
        for (String dir : new String[]{AppConfig.DOWNLOAD_UEL_CACHE, AppConfig.DOWNLOAD_UEL_MUSIC, AppConfig.DOWNLOAD_UEL_VIDEO}) {
            // mkdirs returns false when the directory already exists and the result is ignored, so
            // later launches just skip existing folders.
            new File(root + dir).mkdirs();
        }
    }
}
