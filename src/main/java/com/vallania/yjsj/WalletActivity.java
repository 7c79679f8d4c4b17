/*
 * Shows the user's wallet balance and leads to balance details and bank card management, and bank
 * management is gated behind real-name verification. onCreate builds a WalletPresent with this
 * activity as its view and asks it for wallet info. Results come back through the IWalletView
 * callbacks, which dismiss the shared loading dialog and update the screen. Verification follows a
 * chain: a dialog, then the camera permission, then a token from the presenter, then RPSDK's flow,
 * and finally a state check by ticket id.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.presenter.WalletPresent;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IWalletView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class WalletActivity extends BaseActivity implements IWalletView {

    @BindView(R.id.wallet_balance_txt)
    TextView wallet_balance_txt;
    @BindView(R.id.wallet_balance_layout)
    RelativeLayout wallet_balance_layout;
    @BindView(R.id.wallet_bank_layout)
    RelativeLayout wallet_bank_layout;
    WalletPresent walletPresent;
    /**
     * Last wallet info received and handed to BalanceActivity; it is null if the balance row is
     * tapped before the first load returns.
     */
    private WalletInfo mWalletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // The presenter gets this activity both as context and as its view, and the callbacks
        // below are where its results arrive.
        walletPresent = new WalletPresent(this, this);
        walletPresent.getWallerInfo();
    }


    private void initTitle() {
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_wallet_title));
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view -> finish());
    }

    @OnClick({R.id.wallet_balance_layout, R.id.wallet_bank_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_balance_layout:
                Intent intent = new Intent(WalletActivity.this, BalanceActivity.class);
                // Request code 1000 ties the result back to onActivityResult, which reloads the
                // balance only when BalanceActivity returns RESULT_OK.
                intent.putExtra("WalletInfo", mWalletInfo);
                startActivityForResult(intent, 1000);
                break;
            case R.id.wallet_bank_layout:
                // Re-parses the stored user JSON on each tap; a null citizen status counts the
                // same as UNDO, so only a set, non-UNDO status opens BankManagerActivity.
                UserInfo userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
                if (userInfo.getCitizenStatus() == null || userInfo.getCitizenStatus() == ExamineStatues.UNDO) {
                    toGetCitizen();
                } else {
                    intent = new Intent(WalletActivity.this, BankManagerActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 实名认证提示
     */
    private void toGetCitizen() {
        new AlertDialog(mContext).builder().setMsg("请先进行实名认证").setPositiveButton("去认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this branch only requests it, with code 1001, and does
                // not fetch the verification token.
                if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                    EasyPermissions.requestPermissions(WalletActivity.this, "实名认证需要调用相机，需要您授予权限", 1001, Manifest.permission.CAMERA);
                } else {
                    walletPresent.getCitizenToken();
                }
            }
        }).setNegativeButton("取消").show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves the balance already shown unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            walletPresent.getWallerInfo();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Dismisses the loading dialog, shows the message and then closes the activity, so any message
     * routed here ends the wallet screen.
     */
    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
        finish();
    }

    /**
     * Starts RPSDK's verification with the token from the presenter; only AUDIT_PASS leads to a
     * follow-up, which asks the presenter to confirm the state using the ticketId captured from
     * this call.
     */
    @Override
    public void getCitizenSuccess(String token, int durationSeconds, String ticketId) {
        loadingDialog.dismiss();
        RPSDK.start(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    //证明认证通过
                    walletPresent.getCitizenState(ticketId);
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    //证明认证不通过
                    Utils.shortToast(WalletActivity.this, "实名认证失败，请重新认证!");
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    //未认证
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                    //系统异常
                }
            }
        });
    }

    @Override
    public void getCitizenFial(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void getWalleInfoSuccess(WalletInfo walletInfo) {
        loadingDialog.dismiss();
        mWalletInfo = walletInfo;
        // Renders the balance followed by the yuan sign, for example a balance of 12.5 shows as
        // "12.5元".
        wallet_balance_txt.setText(mWalletInfo.getBalance() + "元");
    }

    @Override
    public void checkCitizenSuccess() {
        loadingDialog.dismiss();
        Utils.shortToast(mContext, "实名认证成功!");
    }

    @Override
    public void checkCitizenFial() {
        Utils.shortToast(mContext, "实名认证失败，请重新认证!");
        loadingDialog.dismiss();
    }

    @Override
    public void getBankCardListSuccess(String response) {

    }
}
