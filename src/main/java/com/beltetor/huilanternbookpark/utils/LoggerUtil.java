package com.beltetor.huilanternbookpark.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示与日志
 */
public class LoggerUtil {

    private static final String TAG = "HuiLanternBookpark";

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
