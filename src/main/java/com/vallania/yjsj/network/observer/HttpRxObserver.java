/*
 * Base observer for requests. It keeps the subscription's Disposable so cancel() can stop it, and
 * hands the subclass three callbacks. Failures that are not ApiException yet are converted by
 * ExceptionEngine first, so subclasses always receive an ApiException. Completion, including the
 * one caused by the lifecycle binding, reaches no subclass callback.
 */
package com.vallania.yjsj.network.observer;

import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.exception.ExceptionEngine;
import com.vallania.yjsj.network.retrofit.HttpRequestListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request: onStart when it is subscribed, onSuccess with each result, onError with
 * the failure turned into an ApiException. cancel() drops the request subscribed last.
 */
public abstract class HttpRxObserver<T> implements Observer<T>, HttpRequestListener {
    private String mTag;
    /**
     * Only the most recent subscription is held. Subscribing this observer again replaces it, and
     * cancel() can then stop only the newer one.
     */
    private Disposable mDisposable;

    public HttpRxObserver() {
    }

    public HttpRxObserver(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The argument's static type is ApiException, so this calls the abstract overload, not
        // this method again.
        onError(e instanceof ApiException ? (ApiException) e : ExceptionEngine.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void cancel() {
        // Before any subscription, or after disposal, cancel() does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T t);
}
