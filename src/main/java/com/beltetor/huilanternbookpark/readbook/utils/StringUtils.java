package com.beltetor.huilanternbookpark.readbook.utils;

public class StringUtils {


    /**
     * Only null and zero length count as blank; a string of spaces returns false.
     */
    public static boolean isBlank(String content) {
        return content == null || content.length() == 0;
    }

}
