/*
 * Named integer result codes for success, lack of space, the login states and failure, grouped as
 * public constants.
 */
package com.beltetor.huilanternbookpark.ui.widget;

public class ReturnCode {
	public static final int success = 200;        //操作成功
	public static final int lackOfSpace = 205;        //空间不足
	public static final int logonExpires = 301;        //登录过期
	public static final int notLoggedIn = 300;        //没有登录
	public static final int fail = 400;                //操作失败
	public static final int It_IS_LOGGED_IN = 302;    //已经登录啦
}
