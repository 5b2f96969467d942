/*
 * Returns an Observable that only fails with the given throwable, leaving the error path as it
 * would be without this step.
 */
package com.beltetor.huilanternbookpark.http.transformers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用于 onErrorResumeNext：把错误原样交给订阅者的 onError
 */
public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(throwable);
    }
}
