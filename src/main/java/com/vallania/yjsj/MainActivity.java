/*
 * Hosts the main screen, which shows either an order list or a verification page depending on the
 * signed-in user's status, plus update, GPS and first-login dialogs, a message badge and
 * notification taps. Each resume requests user info through MainPresent. getUserInfoSuccess then
 * loads message counts, reads the user saved in preferences and swaps the visible fragment. The
 * isInit flag gates the GPS check: checkUpdate clears it while an update dialog is up, and that
 * dialog's cancel callback sets it and runs checkGps. Order details are opened either from a
 * launch intent extra or from a tapped EventBus notification snackbar.
 */
package com.vallania.yjsj;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.MeInfo;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.UserMsgInfo;
import com.vallania.yjsj.fragment.MainAuthenFragment;
import com.vallania.yjsj.fragment.MainOrdersFragment;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.MainPresent;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.DensityUtils;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.ReadMsgEvent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IMainView;
import com.vallania.yjsj.widget.ProgressLayout;
import com.vallania.yjsj.widget.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements IMainView {
    /**
     * Switches between loading, content and error states; tapping the error state repeats the
     * user-info request.
     */
    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;
    /**
     * currentFragment is whichever of the two page fragments was last shown; both are created
     * lazily and kept, so switching only hides and shows them.
     */
    private Fragment currentFragment, mainOrdersFragment, mainAuthenFragment;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    /**
     * Parsed from preferences after each successful user-info request; null until the first one,
     * which onActivityResult checks.
     */
    private UserInfo userInfo;
    /**
     * Holds whichever of the GPS prompt or the first-login dialog was built last; their show()
     * overrides size their window through this field, so it must point at the dialog being shown.
     */
    Dialog alertDialog;
    private MainPresent mainPresent;
    @BindView(R.id.main_title_msg_img)
    ImageView msgView;
    /**
     * System message count from the last message query, handed to MsgAccountActivity and reset to
     * zero by readMsg.
     */
    private int msgCount;
    /**
     * True once no update dialog is blocking, letting onResume run the GPS check.
     */
    private boolean isInit = false;
    /**
     * Request code that marks the return from the system location settings in onActivityResult.
     */
    private static final int SET_GPS = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so main-thread events reach changeReciveType and readMsg; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
        initTitle();
        mainPresent = new MainPresent(this, this);
        // Shown until the first user-info callback; the retry listener repeats the same request
        // onResume makes.
        progress_layout.showProgress();
        progress_layout.setOnErrorClickListener(() -> {
            progress_layout.showProgress();
            mainPresent.getUserInfo("");
        });
        // When launched with an orderNo extra, the order is fetched at once and
        // getOrderInfoSuccess opens the matching page.
        openNotification();
        // Sets isInit before the onResume that follows onCreate, which decides whether GPS is
        // checked now or only after the update dialog is cancelled.
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is refreshed on every resume, so returning from another screen can switch
        // between the order and verification pages.
        progress_layout.showContent();
        mainPresent.getUserInfo("");
        if (isInit) {
            checkGps();
        } else {
            isInit = false;
        }
    }

    /**
     * 判断是否需要提示开启GPS定位
     */
    private void checkGps() {
        LocationManager locationManager
                = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, no prompt is shown and the first-login dialog is tried instead.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // A prompt left from an earlier resume is closed first, so only one is ever up.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = new Dialog(mContext, R.style.UpdateDialog) {
                @Override
                public void show() {
                    // Size and full-screen flags are applied after super.show() so they act on the
                    // showing window: 300 by 347 dp, converted to pixels.
                    super.show();
                    WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                    params.width = DensityUtils.dp2px(mContext, 300);
                    params.height = DensityUtils.dp2px(mContext, 347);
                    alertDialog.getWindow().setAttributes(params);
                    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            };
            View view = getLayoutInflater().inflate(R.layout.view_gps_dialog, null);
            view.findViewById(R.id.gps_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closed before leaving; if GPS is still off on return, the next resume builds
                    // a fresh prompt.
                    alertDialog.dismiss();
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, SET_GPS);
                }
            });

            // Back on the prompt finishes the whole activity and returning true consumes the key;
            // other keys return false and are handled normally.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean can = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        can = true;
                    }
                    return can;
                }
            });
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(view);
            alertDialog.show();
        } else {
            showExpandDialog();
        }
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.main_title));
        ImageView buttonleft = findViewById(R.id.app_title_left_btn);
        // The left title button fetches user info and profile data; getMeInfoSuccess then opens
        // UserMineActivity with the result.
        buttonleft.setOnClickListener(v -> {
            mainPresent.getUserInfo("me");
            mainPresent.getMeInfo();
        });
        // Opens the message center, passing the current system message count.
        findViewById(R.id.main_title_msg_img_layout).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MsgAccountActivity.class);
            intent.putExtra("msgCount", msgCount);
            startActivity(intent);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void getUserInfoSuccess() {
        // Message counts are refreshed alongside every successful user-info load.
        mainPresent.getUserMsg();
        // The callback carries no data; the user is parsed from the JSON kept in preferences.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        choiceUI();
        progress_layout.showContent();
    }

    /**
     * A rider or driver record with status VALID selects the order list; otherwise, including when
     * both are null, the verification page is shown. Each call begins a new transaction because
     * each is committed once.
     */
    private void choiceUI() {
        //如果骑手认证信息不为空，根据认证状态 加载数据
        if (userInfo.getRider() != null && ExamineStatues.VALID == userInfo.getRider().getStatus()) {
            toMainOrder(fragmentManager.beginTransaction());
        } else if (userInfo.getDriver() != null && ExamineStatues.VALID == userInfo.getDriver().getStatus()) {
            toMainOrder(fragmentManager.beginTransaction());
        } else {
            toMainAuthen(fragmentManager.beginTransaction());
        }
    }

    public void toMainAuthen(FragmentTransaction fragmentTransaction) {
        if (mainAuthenFragment == null)
            mainAuthenFragment = new MainAuthenFragment();
        addOrShowFragment(fragmentTransaction, mainAuthenFragment);
    }

    public void toMainOrder(FragmentTransaction fragmentTransaction) {
        if (mainOrdersFragment == null)
            mainOrdersFragment = new MainOrdersFragment();
        addOrShowFragment(fragmentTransaction, mainOrdersFragment);
    }

    /**
     * Does nothing if the target is already current. The first fragment is simply added; later
     * switches hide the current one and either add the target or show it again, then record it as
     * current. Example: the order list is current and the rider loses VALID, so the verification
     * fragment is added and the list hidden; when VALID returns, the list is shown, not added
     * again.
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        if (currentFragment == fragment)
            return;

        if (!fragment.isAdded()) {
            if (currentFragment == null) {
                transaction.add(R.id.main_content_layout, fragment).commit();
            } else {
                transaction.hide(currentFragment).add(R.id.main_content_layout, fragment).commit();
            }
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    public void getUserInfoFail(ApiException e) {
        loadingDialog.dismiss();
        // A "500" code switches to the error view, whose tap retries; any other failure only
        // toasts its message and leaves the current page.
        if ("500".equals(e.getCode())) {
            progress_layout.showErrorText();
        } else {
            Utils.shortToast(mContext, e.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent event) {
        if (event.getChoiceType() == EventBusType.BASE) {
            NotificationInfo notiInfo = event.getInfo();
            ViewGroup viewGroup = (ViewGroup) (findViewById(R.id.app_title_txt).getRootView());
            TSnackbar snackbar = TSnackbar.make(viewGroup, event.getMessage(), 0, 0)
                    .setPromptThemBackground(Prompt.WARNING);
            snackbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
            snackbar.addIcon(R.drawable.icon_noti);

            View parentView = snackbar.getView();
            parentView.setOnClickListener(v -> {
                snackbar.dismiss();
                Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                intent.putExtra("orderNo", notiInfo.getOrderNo());
                startActivity(intent);
            });
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
    }


    @Override
    public void getMeInfoSuccess(MeInfo info) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, UserMineActivity.class);
        intent.putExtra("meInfo", info);
        startActivity(intent);
    }

    @Override
    public void getMeInfoFail(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(mContext, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readMsg(ReadMsgEvent event) {
        // Clears the count and restores the plain icon after messages are read.
        msgCount = 0;
        msgView.setImageResource(R.drawable.main_title_msg_icon);
    }


    @Override
    public void getUserMsgNumSuccess(UserMsgInfo info) {
        // The count passed to the message center is the system count, while the icon's highlight
        // depends only on the detail count being above zero.
        msgCount = info.getSysMsgNum();
        if (info.getDetailMsgNum() > 0) {
            msgView.setImageResource(R.drawable.main_title_msg_icon1);
        } else {
            msgView.setImageResource(R.drawable.main_title_msg_icon);
        }
    }

    /**
     * 判断从通知栏打开订单..
     */
    private void openNotification() {
        if (getIntent().hasExtra("orderNo")) {
            String orderNo = getIntent().getStringExtra("orderNo");
            mainPresent.getOrderInfo(orderNo);
        }
    }

    @Override
    public void getOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        if (ordersItemInfo != null) {
            ActivityStackManager.getManager().getSize();
            Intent intent = new Intent();
            if (ordersItemInfo.getOrderStatus() == OrderStatus.PLACED) {
                //待接单
                intent.setClass(mContext, WaitOrdersInfoActivity.class);
            } else if (ordersItemInfo.getOrderStatus() != OrderStatus.CANCELED
                    && ordersItemInfo.getDriverComment() == null) {
                // && binds tighter than ||, so each group is one case. Together they cover DONE
                // with extraFees null, paid or unpaid, plus FINISH, so the test is true exactly
                // when the status is DONE or FINISH. Example: DONE with an unpaid extra fee
                // matches the last group.
                if (ordersItemInfo.getOrderStatus() == OrderStatus.DONE &&
                        ordersItemInfo.getExtraFees() != null &&
                        ordersItemInfo.getExtraFees().getStatus() == PaymentStatus.SUCCESS ||
                        ordersItemInfo.getOrderStatus() == OrderStatus.FINISH ||
                        (ordersItemInfo.getOrderStatus() == OrderStatus.DONE && ordersItemInfo.getExtraFees() == null) ||
                        (ordersItemInfo.getOrderStatus() == OrderStatus.DONE && ordersItemInfo.getExtraFees() != null
                                && ordersItemInfo.getExtraFees().getStatus() != PaymentStatus.SUCCESS)) {
                    intent.setClass(mContext, OrderCompleteActivity.class);
                } else {
                    intent.setClass(mContext, OrderFreightActivity.class);
                }
            } else {
                intent.setClass(mContext, OrderDoneInfoActivity.class);
            }
            intent.putExtra("orderInfo", ordersItemInfo);
            // CLEAR_TOP reuses an existing instance of the target, removing activities above it
            // instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Utils.shortToast(mContext, "获取运单数据失败");
        }
    }

    /**
     * Compares the installed version code with the one in the saved app config. Example: installed
     * 5 and config 6 gives an update dialog, forced or optional, with isInit false; installed 6,
     * or no Android entry, sets isInit true.
     */
    private void checkUpdate() {
        AppConfigInfo appConfig = preferencesService.getAppConfig();
        AppConfigInfo.UserUpdateBean updateInfo = appConfig.getApp().getAndroid();
        if (updateInfo != null) {
            if (Utils.getVersionCode() < updateInfo.getVersionCode()) {
                isInit = false;
                if (updateInfo.isForceUpdate()) {
                    showUpdateDialog(updateInfo, true);
                } else {
                    showUpdateDialog(updateInfo, false);
                }
            } else {
                isInit = true;
            }
        } else {
            isInit = true;
        }
    }

    private void showUpdateDialog(AppConfigInfo.UserUpdateBean updateInfo, boolean forceUpdate) {
        // Only the cancel callback resumes the flow: it sets isInit so later resumes check GPS,
        // and runs the check now.
        new UpdateDialog(mContext, new UpdateDialog.OnCancelClick() {
            @Override
            public void cancelClick() {
                isInit = true;
                checkGps();
            }
        }).builder(updateInfo, forceUpdate).show();
    }

    private void showExpandDialog() {
        // Shown once, because the first-login flag is cleared before the dialog is built and stays
        // cleared however the dialog is closed.
        boolean isFirstLogin = preferencesService.getFirstLogin();
        if (isFirstLogin) {
            preferencesService.saveFirstLogin(false);
            alertDialog = new Dialog(mContext, R.style.UpdateDialog) {
                @Override
                public void show() {
                    super.show();
                    WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                    // This tip dialog fills the whole screen, unlike the fixed-size GPS prompt.
                    params.width = DensityUtils.SCREEN_WIDTH(mContext);
                    params.height = DensityUtils.SCREEN_HEIGHT(mContext);
                    alertDialog.getWindow().setAttributes(params);
                    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            };
            View view = getLayoutInflater().inflate(R.layout.view_expand_dialog, null);
            view.findViewById(R.id.expand_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setContentView(view);
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The GPS state is not rechecked here. onResume follows this call and runs checkGps again
        // because isInit is true. Without user info yet, onResume's request chooses the page.
        if (requestCode == SET_GPS && userInfo != null) {
            choiceUI();
        }
    }
}
