package com.beltetor.huilanternbookpark.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置，只操作 Window，可在 setContentView 之前调用
 */
public class StateBarTranslucentUtils {

    //标题栏的金色
    private static final int STATE_BAR_COLOR = Color.parseColor("#BFAF78");

    /**
     * 让窗口自己绘制状态栏背景（4.4 上为半透明状态栏）
     */
    public static void setStateBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏设为标题栏颜色（5.0 及以上）
     */
    public static void setStateBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(STATE_BAR_COLOR);
        }
    }
}
