/*
 * Mirrors the Activity lifecycle methods one for one, so a listener can follow each step of a
 * screen.
 */
package com.vallania.yjsj.base;

import android.os.Bundle;

/**
 * Lifecycle callbacks of BaseActivity, passed on to a listener set with setOnLifeCycleListener.
 */
public interface LifeCycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
