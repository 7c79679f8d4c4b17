/*
 * Common setup for activities that host fragments. It registers the activity with
 * ActivityStackManager, binds views, and prepares preferences and a loading dialog before handing
 * over to initBundleData. onStart styles the status and navigation bars each time the screen
 * becomes visible. onDestroy undoes the registration, the view bindings and that styling.
 */
package com.vallania.yjsj.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.utils.PreferencesService;

/**
 * Base of the screens that host support fragments. Set up like BaseActivity, but it does not
 * register with EventBus; a subclass that subscribes registers itself.
 */
public abstract class BaseFragmentActivity extends RxFragmentActivity {

    public PreferencesService preferencesService;
    public LoadingDialog loadingDialog;

    protected Unbinder unBinder;
    protected Context mContext;

    /**
     * Called from onCreate after views are bound and the loading dialog exists.
     */
    protected abstract void initBundleData();

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and removed in onDestroy, keeping the shared stack in step with live
        // activities.
        ActivityStackManager.getManager().push(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getContentViewId());
        preferencesService = new PreferencesService(this);
        this.mContext = this;
        // Must follow setContentView, because binding looks up views in the inflated layout.
        unBinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Called last, so subclasses can already use the views, preferences, mContext and
        // loadingDialog.
        initBundleData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).navigationBarColor(R.color.colorBlack).statusBarDarkFont(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).flymeOSStatusBarFontColor(R.color.tabtextselected).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getManager().remove(this);
        if (unBinder != null) {
            unBinder.unbind();
        }
        // Releases the bar setup applied in onStart.
        ImmersionBar.with(this).destroy();
    }
}
