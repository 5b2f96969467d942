package com.beltetor.huilanternbookpark.utils;

import java.util.Random;

public class DiscView {

    private static final Random random = new Random();

    /**
     * [min, max) 之间的随机整数（不含 max），以字符串返回
     */
    public static String getRandom(int min, int max) {
        return String.valueOf(min + random.nextInt(max - min));
    }
}
