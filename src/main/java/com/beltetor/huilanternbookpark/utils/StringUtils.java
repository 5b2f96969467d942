package com.beltetor.huilanternbookpark.utils;

public class StringUtils {


    /**
     * Only null and zero length count as empty; a string of spaces returns false.
     */
    public static boolean isEmpty(String content) {
        return content == null || content.length() == 0;
    }

}
