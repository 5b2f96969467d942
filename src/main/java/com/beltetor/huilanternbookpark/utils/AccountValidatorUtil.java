package com.beltetor.huilanternbookpark.utils;

import java.util.regex.Pattern;

/**
 * 账号校验
 */
public class AccountValidatorUtil {

    //大陆 11 位手机号
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
