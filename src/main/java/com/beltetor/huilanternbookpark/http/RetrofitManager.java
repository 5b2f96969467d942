/*
 * Builds one Retrofit instance, caches it per server address and hands out API service proxies
 * from it. Each call rereads the host, so a changed "base.host" property replaces the cached
 * client on the next service request.
 */
package com.beltetor.huilanternbookpark.http;

import com.beltetor.huilanternbookpark.data.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例工厂
 */
public class RetrofitManager {

    private static Retrofit retrofit;
    private static String retrofitHost;

    /**
     * 服务器地址：系统属性 "base.host"，未设置时为 AppConfig.BASE_HOST
     */
    public static String host() {
        return System.getProperty("base.host", AppConfig.BASE_HOST);
    }

    /**
     * Synchronized so two threads cannot build the shared instance at the same time; services
     * created earlier keep using the old Retrofit.
     */
    public static synchronized <T> T createService(Class<T> service) {
        String host = host();
        // 地址改变时（如测试切换服务器）重新创建
        if (retrofit == null || !host.equals(retrofitHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            // The RxJava adapter lets service methods return Observables, and Gson turns JSON
            // bodies into entity objects.
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitHost = host;
        }
        return retrofit.create(service);
    }
}
