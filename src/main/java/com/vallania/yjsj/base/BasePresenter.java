/*
 * Shared state of the presenters, built once per presenter from its view and its host activity.
 */
package com.vallania.yjsj.base;

import android.content.Context;

import com.google.gson.Gson;
import com.vallania.yjsj.utils.PreferencesService;

/**
 * Base of the presenters: holds the view and the host activity, with a Gson and the preferences
 * of that activity.
 */
public class BasePresenter<V, A> {
    protected V mView;
    private A mActivity;
    protected Gson gson = new Gson();
    protected PreferencesService preferencesService;

    public BasePresenter(V view, A activity) {
        this.mView = view;
        this.mActivity = activity;
        // activity must be a Context, or this cast throws ClassCastException while the presenter
        // is being built.
        preferencesService = new PreferencesService((Context) activity);
    }

    public V getView() {
        return mView;
    }

    public A getActivity() {
        return mActivity;
    }
}
