/*
 * Shows the details of one balance record. initBundleData reads the BalanceListInfo passed as the
 * "info" extra and hands it to updateUI, which fills the bound text views. onCreate sets up the
 * title bar, whose back button finishes the screen. The record's income or expense status picks
 * the sign on the amount, and its values decide whether the service-fee and card-number rows are
 * shown.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.BalanceListInfo;
import com.vallania.yjsj.utils.DateHelper;

public class BalanceInfoActivity extends BaseActivity {
    @BindView(R.id.balance_info_type)
    TextView mTypeTv;
    @BindView(R.id.balance_info_sumFee)
    TextView mSumFeeTv;
    @BindView(R.id.balance_info_payChannel)
    TextView mPayChannelTv;
    @BindView(R.id.balance_info_createDate)
    TextView mCreateDateTv;
    @BindView(R.id.balance_info_sumFee_tv)
    TextView mSumFeeTile;
    @BindView(R.id.balance_info_serviceFee_tv)
    TextView mServiceTitle;
    @BindView(R.id.balance_info_serviceFee)
    TextView mServiceFeeTv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance_info;
    }

    @Override
    protected void initBundleData() {
        BalanceListInfo info = (BalanceListInfo) getIntent().getSerializableExtra("info");
        updateUI(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle(){
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_wallet_balanceinfo_title));
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view-> finish());
    }

    /**
     * The amount text is built from the status: with a sum fee of 12.5, INCOME gives "+12.5元" and
     * EXPENSES gives "-12.5元", while any other status leaves it empty. The service-fee row is made
     * visible only when the fee is above zero, and it is shown with a minus sign. The card-number
     * row and its title are hidden when the card number is null or empty.
     */
    private void updateUI(BalanceListInfo info){
        String sumFee = "";
        switch (info.getIncomeExpensesStatus()){
            case INCOME:
                sumFee = "+" + info.getSumFee() + "元";
                break;
            case EXPENSES:
                sumFee = "-" + info.getSumFee() + "元";
                break;
        }
        if(info.getServiceFee() > 0){
            mServiceTitle.setVisibility(View.VISIBLE);
            mServiceFeeTv.setVisibility(View.VISIBLE);
            mServiceFeeTv.setText("-"+info.getServiceFee() + "元");
        }
        mTypeTv.setText(info.getComment());
        mSumFeeTv.setText(sumFee);
        if(TextUtils.isEmpty(info.getCardNo())){
            findViewById(R.id.balance_info_payChannel_title).setVisibility(View.GONE);
            mPayChannelTv.setVisibility(View.GONE);
        }
        mPayChannelTv.setText(info.getCardNo());
        mCreateDateTv.setText(new DateHelper(info.getCreateDate()).getYMDhs());
    }

}
