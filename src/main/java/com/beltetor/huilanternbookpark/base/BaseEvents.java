/*
 * Generic event wrapper holding a payload and an int code; setContent sets only content, so code
 * stays 0, which matches neither EXIT_LOGIN nor OTHER.
 */
package com.beltetor.huilanternbookpark.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseEvents<T> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCode {
    }

    public T content;

    public static final int EXIT_LOGIN = 1;
    public static final int OTHER = 21;
    @EventCode
    public int code;

    public static <O> BaseEvents<O> setContent(O content) {
        BaseEvents<O> events = new BaseEvents<>();
        events.content = content;
        return events;
    }

    /**
     * Unchecked cast to whatever type the caller assigns to, so a mismatch fails with
     * ClassCastException at the call site.
     */
    public <T> T getContent() {
        return (T) content;
    }
}
