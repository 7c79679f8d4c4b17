/*
 * Builds the common pipeline for API calls. Each response is mapped by ServerResultFunction, the
 * stream is bound to the caller's lifecycle, the call is made on the io scheduler and results are
 * delivered on the main thread.
 */
package com.vallania.yjsj.network.observer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.network.function.ServerResultFunction;
import com.vallania.yjsj.network.retrofit.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns an API call into the data of its response (a JSON string), requested on the io thread,
 * delivered on the main thread and dropped when the given lifecycle event comes.
 */
public class HttpRxObservable {

    public static Observable<Object> getObservable(Observable<HttpResponse> apiObservable,
                                                   LifecycleProvider<ActivityEvent> lifecycle, ActivityEvent event) {
        // subscribeOn puts the network call on the io scheduler wherever it sits in the chain.
        // observeOn makes observers run on the main thread, where views may be touched. When the
        // lifecycle event arrives, bindUntilEvent completes the stream instead of erroring it.
        return apiObservable
                .map(new ServerResultFunction())
                .compose(lifecycle.<Object>bindUntilEvent(event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
