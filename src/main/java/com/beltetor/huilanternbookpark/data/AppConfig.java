/*
 * Holds the string constants for server requests, share pages and local storage folders as public
 * static finals, so any class can read them without an instance. The relative request paths have
 * no leading slash and end with one, so they can follow BASE_HOST. The share URLs are absolute and
 * end in a question mark. The local folder paths begin and end with a slash.
 */
package com.beltetor.huilanternbookpark.data;

public class AppConfig {
    /**
     * Ends with a slash, so BASE_HOST + LOGIN yields the host followed by front/log_in/ with a
     * single separator between them.
     */
    public static final String BASE_HOST = "http://203.0.113.10:8002/";
    // 第三方登录
    public static final String THIRDPART_IN = "front/thirdpart_in/";

    // 登录
    public static final String LOGIN = "front/log_in/";
    // 退出
    public static final String LOGIN_OUT = "front/log_in/";

    // 注册
    public static final String REGISTER = "front/sign_up/";
    //修改密码
    public static final String UPDATE_PASSWORD = "front/change_pd/";
    // 上传头像
    public static final String UPLOAD_LOGO = "front/info/";
    // 上传姓名/初始化数据
    public static final String UPLOAD_INFORMATION = "front/info/";

    // 修炼记录
    public static final String PRACTICE = "front/practice/";
    // 免登录个人信息
    public static final String INFO = "front/info/";
    // 获取语音
    public static final String MUSIC_LIST = "front/music_list/";
    // 获取视频（FM）列表
    public static final String FM = "front/FM/";
    // 获取社区信息
    public static final String REVEAL = "front/reveal/";
    // 获取点赞或收藏数据
    public static final String REVEALINDEX = "front/revealindex/";


    /**
     * INTERLOCUTION_LIKES and INTERLOCUTION hold the same path, so string comparisons cannot tell
     * them apart, and a change to one does not carry over to the other.
     */
    public static final String INTERLOCUTION_LIKES = "front/question/"; //点赞
    public static final String INTERLOCUTION = "front/question/"; //留言和点赞




    //书籍模块

    //目录
    public static final String BOOK = "front/book/";
    //评论
    public static final String COMMENT = "front/comment/";
    //添加或者 删除 书架 以及获取 书架列表
    public static final String BOOK_SHELF = "front/book_shelf/";

    //获取点赞收藏数据
    public static final String REVEAL_COLLECTION = "front/reveal_collection/";

    //获取验证码
    public static final String GET_CERTIFI_CATION = "front/phone_bind/";

    //音频，视频分享连接
    //音频
    public static final String SHARE_MUSIC = "http://share.example:8002/manager/dist/index.html?";
    //视频
    public static final String SHARE_VIDEO = "http://share.example:8002/manager/video/video.html?";

    //音频索引
    public static final String MUSIC_INDEX="front/music_index/";




    //下载音频路径
    public static final String DOWNLOAD_UEL_MUSIC = "/HuiLanternBookpark/Music/";
    //下载视频路径
    public static final String DOWNLOAD_UEL_VIDEO = "/HuiLanternBookpark/Video/";

    //图片路径
    public static final String DOWNLOAD_UEL_CACHE = "/HuiLanternBookpark/Cache/";
}
