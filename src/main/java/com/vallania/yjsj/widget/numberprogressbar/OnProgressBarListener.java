/*
 * Callback receiving a progress bar's current value and its maximum.
 */
package com.vallania.yjsj.widget.numberprogressbar;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
