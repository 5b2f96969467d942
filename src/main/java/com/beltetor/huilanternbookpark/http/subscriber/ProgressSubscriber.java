/*
 * Wraps an Rx request with a progress dialog. onStart shows the dialog; completion, error or
 * unsubscribe dismisses it, and results and errors go to the listener. Cancelling the dialog
 * unsubscribes, which runs the dismiss action registered in the constructor. Dismissal is always
 * moved to the main thread, because unsubscribe and terminal events may arrive on another thread.
 */
package com.beltetor.huilanternbookpark.http.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.beltetor.huilanternbookpark.http.ProgressCancelListener;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * 请求期间显示加载框，结果和错误交给 SubscriberOnNextListener，取消加载框即取消请求
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mListener;
    private Context context;
    private String message;
    private ProgressDialog dialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mListener, Context context, String message) {
        this.mListener = mListener;
        this.context = context;
        this.message = message;
        // 解除订阅（取消、生命周期结束）时也关闭加载框
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                dismissProgressDialog();
            }
        }));
    }

    private void showProgressDialog() {
        // A finishing activity can no longer host a window, so no dialog is shown; dialog stays
        // null and later dismiss calls do nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The back key cancels the dialog and so the request through onCancelProgress, but a touch
        // outside the dialog does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onCancelProgress();
            }
        });
        dialog.show();
    }

    private void dismissProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field turns repeated dismiss calls, such as onCompleted followed by the
        // unsubscribe action, into no-ops.
        dialog = null;
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (mListener != null) {
            mListener.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // With a null listener, results are dropped without notice.
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // After unsubscribing, the request delivers nothing more, so neither onNext nor onError
        // reaches the listener.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
