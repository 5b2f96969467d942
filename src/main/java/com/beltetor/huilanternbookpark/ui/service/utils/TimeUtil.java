/*
 * Formats a millisecond count as minutes and seconds, zero-padding each part to at least two
 * digits.
 */
package com.beltetor.huilanternbookpark.ui.service.utils;

/**
 * 数据格式转换工具类
 */
public class TimeUtil {
    /**
     * 将毫秒 转换成   00:18 这种格式  《这种也可以 java.text.SimpleDateFormat("mm:ss");》
     * @param time
     * @return
     */
    public static String timeToString(int time) {
        String formatted = "";
        // Truncates to whole seconds: 78900 ms gives 78 s, then minute 1 and second 18, which
        // formats as 01:18. Minutes are not capped, so 3600000 ms gives 60:00.
        int second = time / 1000;
        int minute = second / 60;
        second = second % 60;
        if (minute < 10) {
            if (second < 10) {
                formatted = "0" + minute + ":0" + second;
            } else {
                formatted = "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                formatted = minute + ":0" + second;
            } else {
                formatted = minute + ":" + second;
            }
        }
        return formatted;
    }
}
