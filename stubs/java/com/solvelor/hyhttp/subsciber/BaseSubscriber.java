/*
 * Stand-in for hyhttp's BaseSubscriber (library served by no registry): an RxJava observer whose
 * failures, whatever they are, arrive as one ApiException in onError(ApiException).
 */
package com.solvelor.hyhttp.subsciber;

import android.content.Context;

import com.solvelor.hyhttp.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
    /** The context is the screen that subscribes; only ProgressSubscriber needs it. */
    public BaseSubscriber(Context context) {
    }

    /** Runs on the subscribing thread before the request starts. */
    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
