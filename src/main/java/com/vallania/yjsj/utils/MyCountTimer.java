/*
 * Drives a TextView through a 60-second countdown using CountDownTimer ticks of one second. Each
 * tick disables the view, switches to the counting colour, clears the optional background and
 * writes the rounded-up seconds plus the suffix. onFinish reverses each of these steps and sets
 * the retry text. Counting starts only when the caller calls start().
 */
package com.vallania.yjsj.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown of a "get code" button: while counting the button is disabled and shows
 * the seconds left (plus a suffix), at the end it is enabled again.
 */
public class MyCountTimer extends CountDownTimer {
    private static final long MILLIS = 60 * 1000;

    private TextView view;
    /**
     * These are colour values, not resource ids, because they go straight into setTextColor.
     */
    private int activeColor;
    private int countingColor;
    /**
     * Defaults to empty, so the plain constructor shows only the seconds, as in 59s.
     */
    private String suffix = "";
    /**
     * A value of 0 means no background handling. Only a non-zero resource is removed while
     * counting and restored at the end.
     */
    private int backgroundRes;

    public MyCountTimer(TextView view, int activeColor, int countingColor) {
        super(MILLIS, 1000);
        this.view = view;
        this.activeColor = activeColor;
        this.countingColor = countingColor;
    }

    public MyCountTimer(TextView view, int activeColor, int countingColor, String suffix) {
        this(view, activeColor, countingColor);
        this.suffix = suffix;
    }

    /**
     * backgroundRes is the button's background while it can be clicked.
     */
    public MyCountTimer(TextView view, int activeColor, int countingColor, int backgroundRes) {
        this(view, activeColor, countingColor);
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setTextColor(countingColor);
        if (backgroundRes != 0) {
            view.setBackgroundResource(0);
        }
        // Rounds up: with 59,500 ms left, (59500 + 999) / 1000 = 60, so the first tick shows 60s
        // rather than 59s.
        view.setText((millisUntilFinished + 999) / 1000 + "s" + suffix);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setTextColor(activeColor);
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
        view.setText("重新获取");
    }
}
