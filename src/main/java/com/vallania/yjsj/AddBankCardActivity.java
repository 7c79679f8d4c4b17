/*
 * Lets the user bind a bank card: it checks the holder name, chosen bank, card number, reserved
 * phone and SMS code on the device, then passes a BindBankCardInfo to AddBankPresent. On success
 * the returned BankCardInfo goes back to the caller as the "bankInfo" extra with RESULT_OK. Banks
 * come from the cached app config through getBank. When the cache holds no banks, the presenter
 * fetches the config and getConfigSuccess runs getBank again. A bank is picked from a ListView in
 * an end-side drawer, which sets both the shown bank name and mBankCode. A MyCountTimer drives the
 * get-code text and is reset when sending a code fails.
 */
package com.vallania.yjsj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.adapter.BankAddSelectAdapter;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.MessageEvent;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.BindBankCardInfo;
import com.vallania.yjsj.bean.SmsCodeInfo;
import com.vallania.yjsj.presenter.AddBankPresent;
import com.vallania.yjsj.utils.MyCountTimer;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IAddBankCardView;
import com.vallania.yjsj.widget.MultiSelectPopWindow;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivity implements IAddBankCardView {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.add_bankcard_num_edit)
    EditText add_bankcard_num_edit;
    @BindView(R.id.add_bankname_txt)
    TextView add_bankname_txt;
    @BindView(R.id.add_bankcard_name_edit)
    EditText add_bankcard_name_edit;
    @BindView(R.id.back_add_lv)
    ListView mBackAddLv;
    @BindView(R.id.add_bankcard_confirm_btn)
    Button add_bankcard_confirm_btn;
    @BindView(R.id.add_bankcard_userphone_edtxt)
    EditText add_bankcard_userphone_edtxt;
    @BindView(R.id.add_bankcard_phonecode_edit)
    EditText add_bankcard_phonecode_edit;
    @BindView(R.id.add_bankcard_getcode_txt)
    TextView mGetCodeTxt;

    BankAddSelectAdapter bankAddSelectAdapter;
    /**
     * Countdown on the get-code text, built in onCreate with orange and gray colours. onDestroy
     * sets it to null.
     */
    private MyCountTimer countTimer;
    /**
     * Only used as the initial selection in selectBank. It stays 0 here.
     */
    private int defaultBankIndex=0;
    /**
     * Bank code sent on confirm. It is null until the drawer list or the selectBank popup sets it.
     */
    private String mBankCode;
    AddBankPresent addBankPresent;
    /**
     * Replaced by the config's list in getBank. Row positions from the drawer and choice indexes
     * from the popup are used as indexes into it.
     */
    List<AppConfigInfo.BankListBean> mBankListBean=new ArrayList();
    List<String> mBankList=new ArrayList();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before getBank, which may call addBankPresent.getAppConfig.
        addBankPresent=new AddBankPresent(this,this);
        initTitle();
        countTimer =new MyCountTimer(mGetCodeTxt,getResources().getColor(R.color.colorOranger),getResources().getColor(R.color.colorGray));
        bankAddSelectAdapter=new BankAddSelectAdapter(mContext,R.layout.item_bankadd_select);
        // The adapter is attached before getBank so the banks it adds are shown.
        mBackAddLv.setAdapter(bankAddSelectAdapter);
        getBank();
    }

    @Override
    protected void initBundleData() {

    }

    private void initTitle() {
        TextView titile=findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_wallet_addbank_title));
        ImageView app_title_left_btn=findViewById(R.id.app_title_left_btn);
        // Back finishes without calling setResult, so the caller gets RESULT_CANCELED.
        app_title_left_btn.setOnClickListener(view -> {
            finish();
        });

        // The position is used directly on mBankListBean. This works because the adapter was filled
        // from that same list in the same order.
        mBackAddLv.setOnItemClickListener((adapterView, view, position, id) -> {
            AppConfigInfo.BankListBean bean =mBankListBean.get(position);
            add_bankname_txt.setText(bean.getBankName());
            mBankCode=bean.getBankCode();
            drawerLayout.closeDrawers();
            bankAddSelectAdapter.updateCode(bean);

        });
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // The dialog is dismissed here, so any presenter message also ends the loading state.
        loadingDialog.dismiss();
        Utils.shortToast(this,msg);
    }

    /**
     * 添加银行卡成功
     * @param info
     */
    @Override
    public void addBankSuccess(BankCardInfo info) {
        Utils.shortToast(mContext,"添加成功");
        loadingDialog.dismiss();
        Intent intent=new Intent();
        intent.putExtra("bankInfo",info);
        setResult(RESULT_OK,intent);
        finish();
    }
    //添加银行卡失败
    @Override
    public void addBankFail(String code,String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(mContext,msg);
        // Only these two failure codes reset the timer. cancel stops the ticks and the direct
        // onFinish call runs the timer's finish handling now rather than at the end of the
        // countdown. Any other code leaves the countdown running.
        if("d1004".equals(code)||"d1002".equals(code)){
            try {
                countTimer.cancel();
                countTimer.onFinish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    //获取银行信息
    @Override
    public void getConfigSuccess() {
        loadingDialog.dismiss();
        // Re-reads the cached config. If it still holds no banks, getBank asks the presenter for
        // the config again.
        getBank();
    }

    @Override
    public void getCodeFail(String msg) {
        Utils.shortToast(mContext,msg);
        // Undoes the countdown started before getCode. The loading dialog is not touched here.
        countTimer.cancel();
        countTimer.onFinish();
    }

    @OnClick({R.id.add_bankcard_confirm_btn,R.id.add_bankcard_getcode_txt,R.id.add_bankname_txt})
    public void onClick(View view){
        switch (view.getId()){
            // Checks run in screen order and stop at the first failure with its own toast. For
            // example, a 17-digit card number passes the empty check but fails checkBankCard.
            case R.id.add_bankcard_confirm_btn:
                if(TextUtils.isEmpty(add_bankcard_name_edit.getText().toString())){
                    Utils.shortToast(this,"请输入持卡人姓名!");
                    return;
                }
                if(TextUtils.isEmpty(add_bankname_txt.getText().toString())){
                    Utils.shortToast(this,"请选择开户银行!");
                    return;
                }
                if(TextUtils.isEmpty(add_bankcard_num_edit.getText().toString())){
                    Utils.shortToast(this,"请输入银行卡号!");
                    return;
                }
                if(!checkBankCard(add_bankcard_num_edit.getText().toString())){
                    Utils.shortToast(this,"请输入正确的银行卡号!");
                    return;
                }
                if(TextUtils.isEmpty(add_bankcard_userphone_edtxt.getText().toString())){
                    Utils.shortToast(this,"请输入银行预留手机号!");
                    return;
                }
                if(!Utils.isMobileNO(add_bankcard_userphone_edtxt.getText().toString())){
                    Utils.shortToast(this,"请输入正确的手机号!");
                    return;
                }
                if(TextUtils.isEmpty(add_bankcard_phonecode_edit.getText().toString())){
                    Utils.shortToast(this,"请输入验证码!");
                    return;
                }
                // Codes shorter than 6 characters are rejected; longer ones are accepted as they
                // are.
                if(add_bankcard_phonecode_edit.getText().toString().length()<6){
                    Utils.shortToast(this,"输入的验证码不得少于6位!");
                    return;
                }
                // The phone and code travel nested in SmsCodeInfo inside the bind request,
                // alongside holder, bank code and card number.
                BindBankCardInfo bindBankCardInfo=new BindBankCardInfo();
                SmsCodeInfo smsCodeInfo=new SmsCodeInfo();
                smsCodeInfo.setPhone(add_bankcard_userphone_edtxt.getText().toString());
                smsCodeInfo.setCode(add_bankcard_phonecode_edit.getText().toString());
                bindBankCardInfo.setSmsCode(smsCodeInfo);
                bindBankCardInfo.setCardholder(add_bankcard_name_edit.getText().toString());
                bindBankCardInfo.setBankCode(mBankCode);
                bindBankCardInfo.setCardNum(add_bankcard_num_edit.getText().toString());
                addBankPresent.addBankCard(bindBankCardInfo);
                break;

            case  R.id.add_bankcard_getcode_txt:
                if (!Utils.isMobileNO(add_bankcard_userphone_edtxt.getText().toString())) {
                    Utils.shortToast(mContext, getString(R.string.login_hint_phone));
                    return;
                }
                // The countdown starts before the request is sent. getCodeFail stops it if sending
                // fails.
                countTimer.start();
                addBankPresent.getCode(add_bankcard_userphone_edtxt.getText().toString());
                break;
            case R.id.add_bankname_txt:
                Utils.hideKeyboard((Activity) mContext);
                // With no banks loaded, the tap only starts loading and the drawer is not opened.
                // The user must tap again once getConfigSuccess has filled the list.
                if(mBankListBean.size()>0){
                    drawerLayout.openDrawer(Gravity.END);
                }else{
                    getBank();
                }

                break;
            default:
                break;
        }
    }

    private void getBank() {
        AppConfigInfo appConfigInfo=preferencesService.getAppConfig();
        // A null config, a null bank list and an empty bank list are all treated the same and
        // trigger a fetch.
        if(appConfigInfo==null||appConfigInfo.getBankList()==null||appConfigInfo.getBankList().size()<=0){
            addBankPresent.getAppConfig();
        }else{
            // The field now refers to the config's own list, so drawer positions line up with the
            // adapter rows that addAll creates from it.
            mBankListBean=appConfigInfo.getBankList();
            if(mBankListBean.size()>0){
                bankAddSelectAdapter.addAll(mBankListBean);
            }
        }
    }

    public void selectBank(List<String> banks) {
        new MultiSelectPopWindow.Builder(AddBankCardActivity.this).
                setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(MessageEvent messageEvent) {
                        add_bankname_txt.setText(messageEvent.getSelectData());
                        // getChoiceType is used as an index into mBankListBean, so the banks list
                        // passed in must be in the same order.
                        mBankCode=mBankListBean.get(messageEvent.getChoiceType()).getBankCode();
                    }
                }).
                setDataArray(banks)//dataList  是你需要显示的数据
                .setCancel("取消")
                .setTitle("请选择开户行")
                .setConfirm("确定")
                .setDefultSelect(defaultBankIndex)  //选中的位置 默认选中position
                .build()
                .show(add_bankname_txt);   //传一个view ，依附view弹出
    }


    /**
     * 验证银行卡合法性(只验证长度)
     *
     * @param cardNo
     * @return
     */
    public boolean checkBankCard(String cardNo) {
       // Only the length is checked. Lengths 15, 16, 18, 19 and 21 pass: a 19-character number
       // returns true and a 17-character one returns false.
       if(cardNo.length()==19
               ||cardNo.length()==15
               ||cardNo.length()==16
               ||cardNo.length()==18
               ||cardNo.length()==21){
           return true;
       }else{
           return false;
       }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops further ticks from touching the view after the activity is destroyed. Any
            // exception from cancel is caught and printed.
            countTimer.cancel();
            countTimer=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
