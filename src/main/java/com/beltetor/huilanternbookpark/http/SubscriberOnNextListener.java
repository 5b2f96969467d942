/*
 * Generic callback pair that hands a request's result of type T to onNext, or its failure to
 * onError.
 */
package com.beltetor.huilanternbookpark.http;

/**
 * 调用者自己对请求数据进行处理
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(Throwable e);
}
