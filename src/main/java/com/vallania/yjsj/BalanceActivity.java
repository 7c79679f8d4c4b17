/*
 * Shows the wallet passed in as the "WalletInfo" extra and decides whether the withdraw button
 * stays enabled. The decision uses the free-withdraw flag, the monthly withdraw days matched
 * against the server date in Utils.SEVERTODAYTIME, and a minimum amount. A withdraw tap reads the
 * cached user info from preferences. Without real-name status it starts RPSDK verification;
 * otherwise it fetches the bank card list and opens CashInActivity with request code 1000. A
 * RESULT_OK from there makes the presenter reload the wallet. Presenter callbacks dismiss the
 * loading dialog, and showToast also closes the screen.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.presenter.BalancePresent;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IWalletView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class BalanceActivity extends BaseActivity implements IWalletView {
    @BindView(R.id.balance_txt)
    TextView balance_txt;
    @BindView(R.id.balance_cashIn_button)
    Button balance_cashIn_button;
    @BindView(R.id.balance_cashIn_title)
    TextView balance_cashIn_title;

    BalancePresent walletPresent;
    private WalletInfo mWalletInfo;
    /**
     * Set only in initBundleData. It starts false and ends false whenever any rule below blocks
     * withdrawal.
     */
    private boolean canWithdraw=false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        walletPresent=new BalancePresent(this,this);
        initTitle();

    }

    private void initTitle() {
        TextView textView=findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_wallet_balance_title));
        ImageView leftButton=findViewById(R.id.app_title_left_btn);
        // Back always returns RESULT_OK so the caller can refresh.
        leftButton.setOnClickListener(view -> {
            Intent intent=new Intent();
            setResult(RESULT_OK,intent);
            finish();
        });
        TextView right_txt=findViewById(R.id.app_title_right_txt);
        right_txt.setText("明细");
        right_txt.setOnClickListener(v -> {
            Intent intent=new Intent(this,BalanceInfoListActivity.class);
            startActivity(intent);
        });
        right_txt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBundleData() {
        mWalletInfo=(WalletInfo)getIntent().getSerializableExtra("WalletInfo");
        if(mWalletInfo!=null){
            balance_txt.setText("¥"+mWalletInfo.getBalance());
            // intValue drops the fraction, so a balance of 0.5 also disables the button.
            if(mWalletInfo.getBalance().intValue()==0){
                balance_cashIn_button.setEnabled(false);
            }
            StringBuilder title=new StringBuilder("温馨提示：最低提现金额为"+mWalletInfo.getMiniMoney()+"元");
            if(mWalletInfo.isFreeWithdraw()){
                canWithdraw=true;
            }else{
                if (mWalletInfo.getWithdrawDays().size()>0){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(getDate(Utils.SEVERTODAYTIME));
                    // The day is compared as text without padding, so a configured day matches
                    // only when written like "5", not "05".
                    String day=""+calendar.get(Calendar.DAY_OF_MONTH);
                    String dataTitle="，每月";
                    for(int i=0;i<mWalletInfo.getWithdrawDays().size();i++){
                        String dayStr=mWalletInfo.getWithdrawDays().get(i);
                        if(dayStr.equals(day)){
                            canWithdraw=true;
                        }
                        // The i<size test is always true, so the separator goes before every day
                        // except the first. Days "1" and "15" give "，每月1日、15日为提现日".
                        if(i<mWalletInfo.getWithdrawDays().size()&&i!=0){
                            dataTitle+="、";
                        }
                        dataTitle+=dayStr+"日";
                    }
                    dataTitle+="为提现日";
                    title.append(dataTitle);
                }else{
                    // An empty day list allows withdrawal on any day.
                    canWithdraw=true;
                }

            }
            balance_cashIn_title.setText(title);
            // The integer part of the balance is compared with getMoney. For a balance of 99.9 and
            // money of 100, 99 < 100 blocks withdrawal even on a withdraw day.
            if(mWalletInfo.getBalance().intValue()<mWalletInfo.getMoney()){
                canWithdraw=false;
            }
            if(!canWithdraw){
                balance_cashIn_button.setEnabled(false);
            }
        }
    }

    /**
     * Tries three patterns from most to least precise and returns the first date that parses. If
     * none parse, it returns null.
     */
    public Date getDate(String startdate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");// 加上时间

//必须捕获异常
        Date date=null;
        try {
            date=sdf.parse(startdate);
        } catch (ParseException e) {
            SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 加上时间

//必须捕获异常
            try {
                date=ssdf.parse(startdate);
            } catch (ParseException ex) {
                SimpleDateFormat sssdf = new SimpleDateFormat("yyyy-MM-dd");

//必须捕获异常
                try {
                    date=sssdf.parse(startdate);
                } catch (ParseException exx) {
                    // 无法解析时返回 null
                }
            }
        }
        return date;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 matches the startActivityForResult in getBankCardListSuccess. Any other result
        // is ignored.
        if(requestCode==1000&&resultCode==RESULT_OK){
            //划转回来刷新余额
            walletPresent.getWallerInfo();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this,msg);
        // Every presenter message shown through this method also closes the screen.
        finish();
    }

    @Override
    public void getWalleInfoSuccess(WalletInfo walletInfo) {
        loadingDialog.dismiss();
        mWalletInfo=walletInfo;
        // Only the balance text is refreshed. The button's enabled state from initBundleData is
        // not recomputed.
        balance_txt.setText("¥ "+walletInfo.getBalance());
    }

    @Override
    public void getBankCardListSuccess(String response) {
        loadingDialog.dismiss();
        Intent intent=new Intent(this,CashInActivity.class);
        // The balance goes both as a string extra and inside the whole wallet object. The raw list
        // response is passed along unparsed.
        intent.putExtra("balance",""+mWalletInfo.getBalance());
        intent.putExtra("WalletInfo",mWalletInfo);
        intent.putExtra("bankList",response);
        startActivityForResult(intent,1000);
    }

    @Override
    public void getCitizenSuccess(String token,int durationSeconds,String ticketId) {
        loadingDialog.dismiss();
        // A passed audit triggers a server state check for ticketId, answered by
        // checkCitizenSuccess or checkCitizenFial. An unfinished or failed-with-exception audit
        // shows nothing.
        RPSDK.start(token, this, audit -> {
            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                walletPresent.getCitizenState(ticketId);

            } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                Utils.shortToast(mContext,"实名认证失败，请重新认证!");
            } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                // 未完成认证时不提示
            } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                // 认证异常时不提示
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
        Utils.shortToast(mContext,"实名认证成功!");
    }

    @Override
    public void checkCitizenFial() {
        Utils.shortToast(mContext,"实名认证失败，请重新认证!");
        loadingDialog.dismiss();
    }

    @OnClick(R.id.balance_cashIn_button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_cashIn_button:
                UserInfo userInfo=new Gson().fromJson(preferencesService.getUserInfo(),UserInfo.class);
                // A null or UNDO status sends the user to verification first; any other status
                // goes straight to loading bank cards.
                if(userInfo.getCitizenStatus()==null||userInfo.getCitizenStatus()== ExamineStatues.UNDO){
                    toGetCitizen();
                }else{
                    walletPresent.getBankCardList();
                }
                break;
            default:
                break;
        }
    }

    private void toGetCitizen() {
        new AlertDialog(mContext).builder()
                .setMsg("请先进行实名认证").setPositiveButton("去认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera permission is missing, it is only requested with code 1001.
                // getCitizenToken runs only on a tap made while the permission is already held.
                if(!EasyPermissions.hasPermissions(mContext,Manifest.permission.CAMERA)){
                    EasyPermissions.requestPermissions((Activity)mContext,"实名认证需要调用相机，需要您授予权限",1001,Manifest.permission.CAMERA);
                }else{
                    walletPresent.getCitizenToken();
                }


            }
        }).setNegativeButton("取消").show();
    }
}
