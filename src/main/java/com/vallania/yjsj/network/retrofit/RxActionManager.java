/*
 * Keys RxJava Disposables by a tag, so a request can be tracked, dropped or cancelled.
 */
package com.vallania.yjsj.network.retrofit;

import io.reactivex.disposables.Disposable;

public interface RxActionManager<T> {
    void add(T tag, Disposable subscription);

    void remove(T tag);

    void cancel(T tag);
}
