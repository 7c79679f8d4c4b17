// Stand-in for ImmersionBar 2.x: sets the status and navigation bar colours (colour resources), dark
// status-bar text, fitsSystemWindows on the content root and the soft-input mode through the window.
// The Flyme-only status-bar font colour has no effect here.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private boolean fitsSystemWindows;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean statusBarDarkFont;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        this.keyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int flymeOSStatusBarFontColor) {
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With no colour set, the status bar keeps its current colour here, and content is not
        // laid out behind it. ImmersionBar itself makes the bar transparent by default and draws
        // content beneath it.
        if (statusBarColor != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
        if (navigationBarColor != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        }
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (fitsSystemWindows && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
    }

    public void destroy() {
        // Nothing is held beyond the activity's own window.
    }
}
