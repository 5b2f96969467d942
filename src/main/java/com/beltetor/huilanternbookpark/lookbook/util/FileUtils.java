package com.beltetor.huilanternbookpark.lookbook.util;

import java.io.File;

public class FileUtils {

    /**
     * File name without directory and extension, e.g. ".../Cache/Lesson 1.txt" gives "Lesson 1".
     */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
