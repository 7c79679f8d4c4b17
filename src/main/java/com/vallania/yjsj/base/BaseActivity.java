/*
 * Abstract base for activities that builds shared setup into the Android lifecycle. onCreate
 * pushes the activity onto ActivityStackManager, sets the subclass layout, binds views with
 * ButterKnife, builds a loading dialog, lets the subclass read its bundle data, creates a WeChat
 * API handle and registers with EventBus. Each lifecycle callback is forwarded to an optional
 * LifeCycleListener. Two main-thread subscribers react to events: a LoginEvent calls the onReLogin
 * hook, and a BASE-type NotiRefreshEvent shows a snackbar that opens the order detail screen.
 * onDestroy removes the stack entry, unbinds views and unregisters from EventBus.
 */
package com.vallania.yjsj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.vallania.yjsj.OrderInfoLoadActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.event.LoginEvent;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxActivity {

     public PreferencesService preferencesService;
     public LoadingDialog loadingDialog;
     public LoadingDialog.Builder builder;

     protected Unbinder unBinder;
     protected Context mContext;
     public IWXAPI wxApi;
     /**
      * The same id is used both to create and to register the WeChat handle in initWxApi.
      */
     private String wxKey="WX_APP_ID_PLACEHOLDER";
     /**
      * Optional; every lifecycle method checks it for null before forwarding.
      */
     public LifeCycleListener lifeCycleListener;

    protected abstract void initBundleData();

    /**
     * Only callbacks that run after this call are forwarded; a subclass must set it before calling
     * super.onCreate to also receive onCreate.
     */
    public void setOnLifeCycleListener(LifeCycleListener listener){
         this.lifeCycleListener=listener;
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifeCycleListener!=null){
            lifeCycleListener.onCreate(savedInstanceState);
        }
        // Paired with the remove call in onDestroy.
        ActivityStackManager.getManager().push(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout must be in place before ButterKnife.bind below, or the annotated views cannot
        // be found.
        setContentView(getContentViewId());
        preferencesService = new PreferencesService(this);
        this.mContext = this;
        unBinder =  ButterKnife.bind(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        // Runs after view binding and the loading dialog are ready, so subclasses may use them
        // while reading their bundle data.
        initBundleData();
        initWxApi();
        // Registered last; onDestroy unregisters it, and EventBus accepts the registration because
        // this class declares @Subscribe methods.
        EventBus.getDefault().register(this);
    }

    protected abstract int getContentViewId();

    /**
     * Delivered on the main thread, so onReLogin may touch views.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event){
         onReLogin();
    }

    /**
     * Empty hook; subclasses override it to react after a LoginEvent.
     */
    protected void onReLogin(){

    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent event){
        // Only BASE events are handled; NotiRefreshEvents of any other type are ignored here.
        if (event.getChoiceType()== EventBusType.BASE){
            // Any exception while building or showing the snackbar is printed and swallowed; for
            // example, a layout without app_title_txt makes getRootView throw, and no snackbar
            // appears.
            try{
                // Captured by the click lambda, so the order number is read only when the snackbar
                // is tapped.
                final NotificationInfo info=event.getInfo();
                View view = findViewById(R.id.app_title_txt);
                ViewGroup ancestor = (ViewGroup) view.getRootView();
                // Anchored to the first child of the content frame, which is the root of the
                // layout set in onCreate.
                final TSnackbar snackbar=TSnackbar.make(((ViewGroup)findViewById(android.R.id.content)).getChildAt(0), event.getMessage(), 0, 0).setPromptThemBackground(Prompt.WARNING);
                snackbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                snackbar.addIcon(R.drawable.icon_noti);
                View snackbarView=snackbar.getView();
                // A tap dismisses the snackbar and opens OrderInfoLoadActivity with the order
                // number under the "orderNo" extra.
                snackbarView.setOnClickListener((v)->{
                    snackbar.dismiss();
                    Intent intent=new Intent(mContext, OrderInfoLoadActivity.class);
                    intent.putExtra("orderNo",info.getOrderNo());
                    startActivity(intent);
                });
                snackbar.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }


    /**
     * Called from each onCreate, so every activity instance creates and registers its own handle.
     */
    private void initWxApi(){
        wxApi= WXAPIFactory.createWXAPI(this,wxKey);
        wxApi.registerApp(wxKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifeCycleListener!=null){
            lifeCycleListener.onStart();
        }
        Log.d("BaseActivity", "Now, onStart activity is " + this.getClass().getSimpleName());
        // Reapplied on each onStart: white status bar with dark font and a black navigation bar;
        // onDestroy releases it with destroy().
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).navigationBarColor(R.color.colorBlack).statusBarDarkFont(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).flymeOSStatusBarFontColor(R.color.tabtextselected).init();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifeCycleListener!=null){
            lifeCycleListener.onRestart();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (lifeCycleListener!=null){
            lifeCycleListener.onResume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (lifeCycleListener!=null){
            lifeCycleListener.onPause();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (lifeCycleListener!=null){
            lifeCycleListener.onStop();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getManager().remove(this);
        if (lifeCycleListener!=null){
            lifeCycleListener.onDestroy();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        // Resets the shared Utils.ISSHOWTSNACKBAR flag whenever any activity is destroyed.
        Utils.ISSHOWTSNACKBAR =false;
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }


    /**
     * Requires a layout with app_title_txt and app_title_left_btn; without them findViewById
     * returns null and setText throws. The left button closes the activity.
     */
    public void initTitle(String title) {
        TextView titleText= findViewById(R.id.app_title_txt);
        titleText.setText(title);
        ImageView app_title_left_btn= findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener((v)->{
            finish();
        });
    }
}
