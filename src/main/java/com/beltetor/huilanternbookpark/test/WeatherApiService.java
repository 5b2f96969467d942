/*
 * Retrofit interface that sends a form-encoded POST to the weather path with city and key fields.
 * It returns an RxJava Observable that emits the parsed Weather response.
 */
package com.beltetor.huilanternbookpark.test;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WeatherApiService {

    String WEATHER_HOST = " https://free-api.heweather.com/v5/ ";
    String WEATHER_CITY_NAME = "北京";
    String WEATHER_KEY = "YOUR_WEATHER_API_KEY";
    String WEATHER_INFO = "weather";


    @FormUrlEncoded
    @POST(WeatherApiService.WEATHER_INFO)
    Observable<Weather> getWeather(@Field("city") String city,
                                   @Field("key") String keyValue
    );

}
