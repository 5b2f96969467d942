package com.beltetor.huilanternbookpark.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtilsl {

    /**
     * 当前时间，如 2018-05-20 14:30，用作列表的刷新时间
     */
    public static String getTimeYDSF() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * 把服务器时间（yyyy-MM-dd HH:mm:ss）转成"刚刚""n分钟前""n小时前""昨天"或日期；无法解析时原样返回
     */
    public static String formatDataForDisplay(String createTime) {
        if (createTime == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime);
        } catch (ParseException e) {
            return createTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            return createTime;
        }
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (date.getTime() >= today.getTimeInMillis()) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (date.getTime() >= today.getTimeInMillis() - 24 * 60 * 60 * 1000L) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
