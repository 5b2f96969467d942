package com.beltetor.huilanternbookpark.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算（按系统屏幕密度）
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
