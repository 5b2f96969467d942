/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation; each method
 * returns an RxJava 1 Observable that emits the response parsed into the named entity class. Every
 * call carries the caller's identity string as the identity request header. Where GET and DELETE
 * calls take parameters, they come from a map sent as URL query parameters, and most POST and PUT
 * calls send a RequestBody the caller builds. Paths are relative, so the base URL given when
 * Retrofit is built picks the host, and several paths are shared by methods that differ only in
 * verb or response type.
 */
package com.beltetor.huilanternbookpark.http.api;

import com.beltetor.huilanternbookpark.ui.entity.BookShelfEnt;
import com.beltetor.huilanternbookpark.ui.entity.CollectionListEnt;
import com.beltetor.huilanternbookpark.ui.entity.FMDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.FMEnt;
import com.beltetor.huilanternbookpark.ui.entity.GetCode;
import com.beltetor.huilanternbookpark.ui.entity.HomeExpansionEnt;
import com.beltetor.huilanternbookpark.ui.entity.HomePageEnt;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionCommentEnt;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.InterlocutionEnt;
import com.beltetor.huilanternbookpark.ui.entity.LoginEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicIndexEnt;
import com.beltetor.huilanternbookpark.ui.entity.MusicListEnt;
import com.beltetor.huilanternbookpark.ui.entity.PracticeDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.PracticeEnt;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.ui.entity.RevealCollectionEnt;
import com.beltetor.huilanternbookpark.ui.entity.UploadLogo;
import com.beltetor.huilanternbookpark.ui.entity.UserBasicInformation;
import com.beltetor.huilanternbookpark.ui.entity.WorkDetailsEnt;
import com.beltetor.huilanternbookpark.ui.entity.WorkFragEnt;
import com.beltetor.huilanternbookpark.ui.entity.WorkSearchEnt;
import com.beltetor.huilanternbookpark.ui.entity.WorkSeriesEnt;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserApiService {
    /** ========Get请求========> */
    @GET("front/info/") //个人基本信息
    Observable<UserBasicInformation> USER_INFO(@Header("identity") String identity);

    @GET("front/revealindex/")//首页
    Observable<HomePageEnt> USER_REVEALINDEX(@Header("identity") String identity);

    @GET("front/music_index/")//音乐梅子
    Observable<MusicIndexEnt> USER_MUSIC_INDEX(@Header("identity") String identity);

    @GET("front/music_list/")//音乐梅子列表
    Observable<MusicListEnt> USER_MUSIC_LIST(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/music_list/")//音乐梅子列表详情
    Observable<MusicDetailsEnt> USER_MUSIC_LIST_DETAILS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /**
     * The same front/reveal_collection/ path also serves the exhibition list below and, by POST,
     * the collect-or-cancel call.
     */
    @GET("front/reveal_collection/")//画展收藏
    Observable<CollectionListEnt> USER_REVEAL_COLLECTION_LIST(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/reveal/")//主页拓展
    Observable<HomeExpansionEnt> USER_GET_CONTENTS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/reveal_collection/")//画展列表
    Observable<RevealCollectionEnt> USER_REVEAL_COLLECTION(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /**
     * Both question methods use one path; which entity the response becomes depends only on which
     * method is called.
     */
    @GET("front/question/")//获取问答
    Observable<InterlocutionEnt> USER_GET_INTERLOCUTION(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/question/")//获取问答详情
    Observable<InterlocutionDetailsEnt> USER_GET_INTERLOCUTION_DETAILS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/comment/")//获取问答详情评论
    Observable<InterlocutionCommentEnt> USER_GET_COMMENT(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/practice/")//书法练习列表
    Observable<PracticeEnt> USER_PRACTICE(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/practice/")//书法练习详情
    Observable<PracticeDetailsEnt> USER_PRACTICE_DETAILS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/FM/")//FM音频列表
    Observable<FMEnt> USER_FM(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/FM/")//FM音频详情
    Observable<FMDetailsEnt> USER_FM_DETAILS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /**
     * front/book/ is bound by four GET methods here, each parsing the response into a different
     * entity.
     */
    @GET("front/book/")//书籍搜索
    Observable<WorkSearchEnt> USER_BOOK_SEARCH(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/book_shelf/")//我的书架
    Observable<BookShelfEnt> USER_BOOK_SHELF(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/book/")//书籍见介绍
    Observable<WorkSeriesEnt> USER_BOOK_SERIES(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/book/")//书籍
    Observable<WorkFragEnt> USER_BOOK(@Header("identity") String identity, @QueryMap Map<String, String> map);

    @GET("front/book/")//书籍详细
    Observable<WorkDetailsEnt> USER_BOOK_DETAILS(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /**
     * front/phone_bind/ is used with three verbs: GET here for the code, POST to bind and DELETE
     * to unbind.
     */
    @GET("front/phone_bind/")//短信验证码
    Observable<GetCode> USER_CERTIFI_CATION(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /**
     * Shares front/change_pd/ with the password-change PUT further down.
     */
    @GET("front/change_pd/")//修改密码验证码获取
    Observable<GetCode> USER_UPDATE_PASSWORD_CODE(@Header("identity") String identity, @QueryMap Map<String, String> map);


    /** ========POST请求========> : 用于增加操作。*/
    @POST("front/log_in/") //登录URL
    Observable<LoginEnt> USER_LOGIN(@Header("identity") String identity, @Body RequestBody body);

    /**
     * RegisterEnt is reused as the response type of most write calls below, not only registration.
     */
    @POST("front/sign_up/")//注册
    Observable<RegisterEnt> USER_REGISTER(@Header("identity") String identity, @Body RequestBody body);

    /**
     * front/info/ is read by GET, given a new avatar by this POST and updated by the PUT further
     * down.
     */
    @POST("front/info/") //个人信息上传新头像
    Observable<UploadLogo> USER_UPLOAD_LOGO(@Header("identity") String identity, @Body RequestBody body);

    /**
     * The Cache-Control line is a fixed request header sent on every call alongside the identity
     * header.
     */
    @Headers("Cache-Control: public, max-age=100")
    @POST("front/reveal_collection/")//画展收藏或取消
    Observable<RegisterEnt> USER_COLLECTION_OR_CANCEL(@Header("identity") String identity, @Body RequestBody body);

    @POST("front/question/")//问答点赞或者取消
    Observable<RegisterEnt> USER_INTERLOCUTION_LIKES(@Header("identity") String identity, @Body RequestBody body);

    @POST("front/comment/")//问答评论
    Observable<RegisterEnt> USER_INTERLOCUTION_COMMENT(@Header("identity") String identity, @Body RequestBody body);

    /**
     * Third-party login answers with the same LoginEnt as password login, as does phone binding
     * below.
     */
    @POST("front/thirdpart_in/")//其他方式登入
    Observable<LoginEnt> USER_THIRDPART_IN(@Header("identity") String identity, @Body RequestBody body);

    @POST("front/phone_bind/")//手机与第三方绑定
    Observable<LoginEnt> USER_BINDING_PHONE(@Header("identity") String identity, @Body RequestBody body);

    @POST("front/book_shelf/")//添加书籍到我的书架
    Observable<RegisterEnt>  USER_ADDTOTHE_BOOKSHELF(@Header("identity") String identity, @QueryMap Map<String, String> map);

    /** ========PUT请求========> : 客户端请求替换目标的修改操作*/
    @PUT("front/change_pd/")//修改密码
    Observable<RegisterEnt>  USER_UPDATE_PASSWORD(@Header("identity") String identity, @Body RequestBody body);

    /**
     * Sends whatever RequestBody the caller builds to the same path the profile GET reads from.
     */
    @PUT("front/info/")//修改信息
    Observable<RegisterEnt>  USER_UPLOAD_INFORMATION(@Header("identity") String identity, @Body RequestBody body);


    /** ========Delete请求========> : 请求服务器删除指定单个资源*/
    @DELETE("front/log_in/")//登出
    Observable<RegisterEnt> USER_LOGIN_OUT(@Header("identity") String identity);

    /**
     * Unbinding takes its parameters from the query map, while the logout DELETE above sends only
     * the header.
     */
    @DELETE("front/phone_bind/")//用户解绑手机
    Observable<RegisterEnt> USER_DELETE_BING_PHONE(@Header("identity") String identity, @QueryMap Map<String, String> map);

}
