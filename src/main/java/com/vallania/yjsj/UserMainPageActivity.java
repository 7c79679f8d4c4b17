/*
 * Shows the user's main page as a paged list in a pull-to-refresh RecyclerView, and starts
 * real-name verification from that list. The activity asks UserMainPagePresent for comment pages,
 * and the results come back through the IUserMainPageView methods. mPage and hasNextPage carry the
 * paging state between the refresh and load-more listeners and getCommentListSuccess. Tapping the
 * citizen item picks an action from the verification status. For an unverified user it checks the
 * camera permission and asks the presenter for a token. getCitizenSuccess passes that token to
 * RPSDK, and on a pass asks the presenter to confirm the state by ticket id.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.security.rp.RPSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.adapter.UserMainPageAdapter;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.CarTypeInfo;
import com.vallania.yjsj.bean.UserMainPageInfo;
import com.vallania.yjsj.presenter.UserMainPagePresent;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IUserMainPageView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UserMainPageActivity extends BaseActivity implements IUserMainPageView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.user_mainpage_recycle)
    RecyclerView user_mainpage_recycle;
    @BindView(R.id.user_mainpage_refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    private UserMainPageAdapter userMainPageAdapter;
    /**
     * Index of the next page to request. A refresh resets it to 0, and getCommentListSuccess
     * advances it after a full page.
     */
    private int mPage = 0;
    /**
     * True when the last page received was full, so load-more may request mPage.
     */
    private boolean hasNextPage = false;

    /**
     * Set in initUI when the stored app config lists a vehicle of type CarType.E_BIKE. It is
     * passed to the adapter at construction and not read again.
     */
    private boolean isShowBiker = false;
    UserMainPagePresent userMainPagePresent;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_main_page;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initUI, whose refresh and click listeners call it.
        userMainPagePresent = new UserMainPagePresent(this,this);
        initUI();
    }
    private void initUI(){
        initTitle();
        // With no stored config the flag stays false. The loop stops at the first E_BIKE entry.
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        if(appConfigInfo!=null){
            List<CarTypeInfo> carTypeList = appConfigInfo.getVehicleList();
            for (CarTypeInfo item : carTypeList) {
                if (CarType.E_BIKE == item.getType()){
                    isShowBiker = true;
                    break;
                }
            }
        }
        // The adapter gets the bike flag only here, so the loop above must run first.
        userMainPageAdapter = new UserMainPageAdapter(this,isShowBiker);
        user_mainpage_recycle.setLayoutManager(new LinearLayoutManager(this));
        user_mainpage_recycle.setAdapter(userMainPageAdapter);
        // Starts the first load without a pull from the user.
        mRefreshlayout.autoRefresh();
        setListener();
    }

    private void setListener(){
        mRefreshlayout.setOnRefreshListener(refreshLayout->{
            // A refresh restarts at page 0, so getCommentListSuccess replaces the list instead of
            // appending to it.
            mPage=0;
            userMainPagePresent.getCommentList(mPage);
        });
        mRefreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // After a short page no request is made; the toast shows and the footer is closed
            // after a delay of 1000.
            if(!hasNextPage){
                Utils.shortToast(mContext,"数据已全部加载");
                mRefreshlayout.finishLoadMore(1000);
            }else{
                userMainPagePresent.getCommentList(mPage);
            }
        });
        userMainPageAdapter.setOnCreditClickListener(view -> showCreditDialog(view));
        userMainPageAdapter.setOnCizicenClcikListener(userInfo -> {
            // null, UNDO and INVALID start verification. DOING only shows a toast. VALID and LOCK
            // open the status screen. Any other status does nothing.
            if(userInfo.getCitizenStatus()==null){
                toGetCitizen();
            }else if(userInfo.getCitizenStatus()==ExamineStatues.UNDO){
                toGetCitizen();
            }else if(userInfo.getCitizenStatus()==ExamineStatues.DOING){
                Utils.shortToast(this,"实名信息审核中!");
            }else if(userInfo.getCitizenStatus()==ExamineStatues.VALID|| userInfo.getCitizenStatus()==ExamineStatues.LOCK ){
                Intent intent = new Intent(this,CitizenAuthenStatusShowActivity.class);
                startActivity(intent);
            }else if(userInfo.getCitizenStatus()==ExamineStatues.INVALID){
                toGetCitizen();
            }
        });

    }

    /**
     *   1001  实名认证需要使用用户的相机权限
     */
    private static final int CAMERA = 1001;
    String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Without camera permission this only asks for it under request code CAMERA. Because
     * onPermissionsGranted is empty, the user must tap again after granting before a token is
     * requested.
     */
    private void toGetCitizen(){
         boolean isHas = EasyPermissions.hasPermissions(this,cameraPermission);
         if(!isHas){
             EasyPermissions.requestPermissions(this,"实名认证需要调用相机，需要您授予权限",CAMERA,cameraPermission);
         }else{
             userMainPagePresent.getCitizenToken();
         }
    }

    private void initTitle() {
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_minepage_title));
        TextView app_title_right_txt = findViewById(R.id.app_title_right_txt);
        app_title_right_txt.setText("编辑资料");
        app_title_right_txt.setVisibility(View.VISIBLE);
        app_title_right_txt.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserSettingActivity.class);
            // Request code 1000 is matched in onActivityResult, which refreshes the adapter when
            // this screen returns RESULT_OK.
            startActivityForResult(intent, 1000);
        });
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view -> finish());
    }

    /**
     * Shows a focusable 210 dp popup below the tapped view. The x offset is half the display width
     * minus half the anchor width. For example, 1080 px and 200 px give 540 - 100 = 440 px, which
     * is negated for showAsDropDown.
     */
    private void showCreditDialog(View locatView){
        View conentView = getLayoutInflater().inflate(R.layout.mehomeinfo_dialog, null);
        int[] location = new int[2];
        locatView.getLocationOnScreen(location);
        final PopupWindow menuPopupWindow = new PopupWindow(conentView, Utils.dp2px(mContext, 210),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int locatWidth = locatView.getWidth();
        int locatWidthCenter = locatWidth /2;
        int xoffInPixels =displayWidth/2 - locatWidthCenter;
        // Any touch on the popup content dismisses it; returning false leaves the event to other
        // handlers.
        conentView.setOnTouchListener((v, event) -> {
            if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
                menuPopupWindow.dismiss();
            }
            return false;
        });
        menuPopupWindow.showAsDropDown(locatView,-xoffInPixels, 0);
    }

    @Override
    public void getCommentListSuccess(UserMainPageInfo mainPageInfo) {
        // mPage still holds the index of the page just requested, because it is only advanced
        // below. Page 0 replaces the adapter data, and later pages are appended.
        if (mPage==0){
            userMainPageAdapter.update(mainPageInfo,mPage);
        }else{
            userMainPageAdapter.add(mainPageInfo,mPage);
        }
        // A page of 10 or more comments means another may follow. For example, 10 on page 0 sets
        // mPage to 1 and enables load-more, also after a refresh. Fewer, or null, ends paging and
        // disables load-more; only a refresh requests page 0 again.
        if(mainPageInfo.getComments()!=null && mainPageInfo.getComments().size()>=ConfigHelper.PAGE_SIZE){
            mPage +=1;
            hasNextPage = true;
            mRefreshlayout.setEnableLoadMore(true);
        }else{
            hasNextPage = false;
            mRefreshlayout.setEnableLoadMore(false);
        }
        // Both indicators are closed, whichever gesture started the load.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadMore();
    }

    @Override
    public void getCitizenSuccess(String token, int durationSeconds, String ticketId) {
        // The loading dialog is closed before the verification screen opens.
        loadingDialog.dismiss();
        RPSDK.start(token,UserMainPageActivity.this, audit -> {
            // Only a pass leads to a server check with ticketId. A failure shows a toast, and a
            // user exit or an exception does nothing.
            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                //认证通过
                userMainPagePresent.getCitizenState(ticketId);
            } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                //认证不通过
                Utils.shortToast(UserMainPageActivity.this,"实名认证失败，请重新认证!");
            } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                //未认证（用户主动退出）
            } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                //系统异常
            }
        });


    }

    @Override
    public void getCitizenFial(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this,msg);
    }

    @Override
    public void checkCitizenSuccess() {
        loadingDialog.dismiss();
        Utils.shortToast(this,"实名认证成功!");
        // Rebinds the list rows so they are drawn again after verification.
        userMainPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkCitizenFial() {
        Utils.shortToast(this,"实名认证失败，请重新认证!");
        loadingDialog.dismiss();
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Utils.shortToast(mContext,msg);
        // Closes both indicators so that a pending refresh or load-more stops after the message.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadMore();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }



    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog is shown only when the permission was permanently denied; an ordinary denial
        // does nothing more here. The "去设置" button opens this app's details page in system
        // settings, and "取消" closes the activity.
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您可以去设置界面手动授予权限")
                    .setNegativeButton("去设置", (dialogInterface, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",mContext.getPackageName(),null);
                        intent.setData(uri);
                        startActivityForResult(intent,CAMERA);
                    }).setPositiveButton("取消", (dialogInterface, i) -> finish())
                    .create()
                    .show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1000 is handled. Any other code, including CAMERA from the settings page,
        // falls through and does nothing.
        switch (requestCode){
            case 1000:
                if(resultCode==RESULT_OK){
                    userMainPageAdapter.update();
                }
                break;
        }
    }
}
