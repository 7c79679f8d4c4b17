/*
 * Runs the withdrawal screen: it reads the wallet, the starting balance and the user's cards from
 * the launching intent, picks a default card, and lets the user type an amount or take the whole
 * balance. A text watcher recomputes the fee and turns the apply button on or off as the amount
 * changes. The apply click repeats the checks, this time adding the fee, before it hands the
 * amount, the card id and the withdraw-all flag to CashInPresent. Choosing or adding a card goes
 * out as an activity request and comes back through onActivityResult, which updates the selected
 * card id, the card views and the shared card list. cashInSuccess sends the reduced balance back
 * to the caller once the user confirms.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.presenter.CashInPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ICashInView;
import com.vallania.yjsj.widget.DecimalEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现页面
 */
public class CashInActivity extends BaseActivity implements ICashInView {
    @BindView(R.id.cashin_choicecard_layout)
    RelativeLayout cashin_choicecard_layout;//选择银行卡布局
    @BindView(R.id.cashin_nocard_layout)
    LinearLayout cashin_nocard_layout;//无选择银行卡布局
    @BindView(R.id.cashin_card_layout)
    LinearLayout cashin_card_layout;//有选择银行卡布局
    @BindView(R.id.cashin_bank_img)
    ImageView cashin_bank_img;//银行图标
    @BindView(R.id.cashin_bankname_txt)
    TextView cashin_bankname_txt;//银行名称
    @BindView(R.id.cashin_cardnum_txt)
    TextView cashin_cardnum_txt;//银行卡尾号
    @BindView(R.id.cashin_cardtype_txt)
    TextView cashin_cardtype_txt;//银行卡类型
    @BindView(R.id.cashin_num_edit)
    DecimalEditText cashin_num_edit;//提现金额
    @BindView(R.id.cashin_balance_txt)
    TextView cashin_balance_txt;//余额
    @BindView(R.id.cashin_all_txt)
    TextView cashin_all_txt;//全部提现
    @BindView(R.id.cashIn_apply_btn)
    Button cashIn_apply_btn;//申请按钮
    @BindView(R.id.wallet_service_fee_title)
    TextView wallet_service_fee_title;//手续费提示

    CashInPresent mPresent;

    /**
     * Request codes for the card picker and the add-card screen; onActivityResult tells the two
     * results apart by these.
     */
    private final int SELECT_BANK = 1000;//选择银行卡
    private final int BANK_ADD = 1001;//添加银行卡
    /**
     * -1 means no card is selected. The apply click checks for it before any amount check, and
     * each card result or default selection overwrites it with that card's id.
     */
    private int bankCardId = -1;//当前选择的银行卡
    /**
     * Starting balance parsed from the launch intent. It is shown first and is used for the
     * balance returned on success, while the amount checks read mWalletInfo's balance instead.
     */
    private BigDecimal balance;//余额
    /**
     * Must be non-null by the time initUi runs, because initUi, the watcher and every fee
     * calculation dereference it.
     */
    private WalletInfo mWalletInfo;
    /**
     * Cards offered in the picker: filled from the launch JSON, replaced by the picker's returned
     * list, and appended to when a card is added. An empty list sends the card click to the
     * add-card screen instead.
     */
    List<BankCardInfo> mBankList = new ArrayList<>();//银行卡列表
    /**
     * The text watcher resets this to 0 on every edit, so it stays 1 only while the filled-in
     * whole-balance amount is left untouched.
     */
    private int type=0;//是否为全部提现 0：不是；1：是
    /**
     * Bank entries from the app config, searched by bank code only to find each card's icon. It
     * stays empty when the config has no banks, and then no icon is loaded.
     */
    List<AppConfigInfo.BankListBean> mBankListBean = new ArrayList<>();
    /**
     * Created in initBundleData and used by the card click to serialize mBankList for the picker.
     */
    Gson gson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created after initTitle and before initUi. initUi reads mWalletInfo, so
        // initBundleData must have run before this point.
        super.onCreate(savedInstanceState);
        initTitle();
        mPresent = new CashInPresent(this, this);
        initUi();
    }

    /**
     * Sets the minimum-amount hint and the fee-rate title, starts with the apply button disabled,
     * and installs the watcher that keeps the fee line and the button state in step with the typed
     * amount.
     */
    private void initUi() {
        SpannableString ss = new SpannableString
                ("提现金额不低于" + mWalletInfo.getMiniMoney() + "元");
        cashin_num_edit.setHint(new SpannedString(ss));
        // A rate of 0.05 shows 5%, and a rate of 0.006 shows 0.6%.
        String withdrawRate = mWalletInfo.getWithdrawRate()
                .multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        wallet_service_fee_title.setText("提现金额（收取" + withdrawRate + "%提现手续费）");
        cashIn_apply_btn.setEnabled(false);
        cashin_num_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input shows the hint at a smaller size; any typed amount is drawn larger.
                if (s.length() == 0) {
                    cashin_num_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    cashin_num_edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the setText from the withdraw-all click, clears the
                // withdraw-all flag.
                type=0;
                // Concatenating with an empty string turns the Editable into a String. An empty
                // result takes the branch that shows the available balance again and disables the
                // button.
                if (!"".equals("" + cashin_num_edit.getText())) {
                    BigDecimal applyAmout = new BigDecimal("" + cashin_num_edit.getText());
                    // compareTo returns 1 only when the amount is strictly greater than the wallet
                    // balance, so an equal amount falls through to the fee branch. Only the amount
                    // is compared here; the fee is added later, in the apply click.
                    if (applyAmout.compareTo(mWalletInfo.getBalance()) == 1) {
                        cashin_balance_txt.setText("金额已超过可提现余额");
                        cashin_balance_txt.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                        cashIn_apply_btn.setEnabled(false);
                    } else {
                        // Below the minimum the button stays disabled, but the fee line is still
                        // shown.
                        if (applyAmout.compareTo(new BigDecimal(mWalletInfo.getMiniMoney())) < 0) {
                            cashIn_apply_btn.setEnabled(false);
                        } else {
                            cashIn_apply_btn.setEnabled(true);
                        }
                        // The fee is rounded up to one decimal place: 101 × 0.006 = 0.606 becomes
                        // 0.7, while 150 × 0.006 = 0.900 becomes 0.9.
                        BigDecimal serviceNum = applyAmout.multiply(mWalletInfo.getWithdrawRate())
                                .setScale(1, BigDecimal.ROUND_UP);
                        cashin_balance_txt.setText("提现手续费" + serviceNum + "元");
                        cashin_balance_txt.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
                    }
                } else {
                    cashin_balance_txt.setText("可用余额 " + mWalletInfo.getBalance() + "元");
                    cashin_balance_txt.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
                    cashIn_apply_btn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sets the title text and makes the back icon finish the activity.
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.user_wallet_applycashin_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.cashin_choicecard_layout, R.id.cashin_nocard_layout,
            R.id.cashin_card_layout, R.id.cashin_all_txt, R.id.cashIn_apply_btn})
    public void onClick(View view) {
        // One handler serves all five click targets and chooses its branch by view id. The three
        // card layouts share one branch.
        switch (view.getId()) {
            case R.id.cashin_choicecard_layout:
            case R.id.cashin_nocard_layout:
            case R.id.cashin_card_layout:
                // With no cards there is nothing to pick, so the user goes straight to adding a
                // card; that result returns under BANK_ADD.
                if (mBankList.size() < 1) {
                    Intent intent = new Intent(mContext, AddBankCardActivity.class);
                    intent.putExtra("flag", "CashIn");
                    startActivityForResult(intent, BANK_ADD);
                } else {
                    // The picker receives the current selection and the whole list as JSON. It
                    // hands back the chosen card and the list as it stands after picking.
                    Intent intent = new Intent(mContext, BankListSelectActivity.class);
                    intent.putExtra("bankCardId", bankCardId);
                    intent.putExtra("bankList", gson.toJson(mBankList));
                    startActivityForResult(intent, SELECT_BANK);
                }
                break;
            case R.id.cashin_all_txt:
                // The amount is balance / (1 + rate), cut down to one decimal, so that the amount
                // plus its rounded-up fee stays within the balance. With balance 100.5 and rate
                // 0.006: 100.5 / 1.006 ≈ 99.90 gives 99.9, and the fee 99.9 × 0.006 = 0.5994
                // rounds up to 0.6, for a total of 100.5.
                BigDecimal withdrawRate = BigDecimal.ONE.add(mWalletInfo.getWithdrawRate());
                BigDecimal num = mWalletInfo.getBalance().divide(withdrawRate,
                        1, BigDecimal.ROUND_DOWN);
                BigDecimal serviceNum = num.multiply(mWalletInfo.getWithdrawRate()).setScale(1,
                        BigDecimal.ROUND_UP);
                // setText fires the watcher, which resets type to 0 and rewrites the fee line, so
                // the fee text and type = 1 must be set after it.
                cashin_num_edit.setText("" + num);
                // Puts the cursor after the filled-in amount.
                cashin_num_edit.setSelection(num.toString().length());
                cashin_balance_txt.setText("提现手续费" + serviceNum + "元");
                type=1;
                break;
            case R.id.cashIn_apply_btn:
                // Without a selected card the user is offered the add-card screen. Declining only
                // closes the dialog, and nothing is submitted.
                if (bankCardId==-1){
                    new AlertDialog(mContext).builder()
                            .setMsg("您还未添加银行卡，是否先添加银行卡？")
                            .setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, AddBankCardActivity.class);
                                    intent.putExtra("flag", "CashIn");
                                    startActivityForResult(intent, BANK_ADD);

                                }
                            })
                            .setNegativeButton("否").show();
                    break;
                }
                // The checks run in order, and each failure shows a toast and stops: empty, not
                // above zero, below the minimum, then amount plus fee over the wallet balance.
                String applyMoney = "" + cashin_num_edit.getText();
                if (TextUtils.isEmpty(applyMoney)) {
                    Utils.shortToast(mContext, "请输入提现金额");
                    break;
                }
                BigDecimal applyMoneyDecimal = new BigDecimal(applyMoney);
                if (applyMoneyDecimal.compareTo(BigDecimal.ZERO)<=0) {
                    Utils.shortToast(mContext, "提现金额必须大于0元");
                    break;
                } 
                BigDecimal miniMoneyDecimal = new BigDecimal(mWalletInfo.getMiniMoney());
                if (applyMoneyDecimal.compareTo(miniMoneyDecimal) < 0) {
                    Utils.shortToast(mContext, "提现金额不低于"+mWalletInfo.getMiniMoney()+"元");
                    break;
                }
                // Unlike the watcher, this check includes the fee. With balance 100 and rate
                // 0.006, an amount of 99.5 has a fee of 0.597, rounded up to 0.6, for a total of
                // 100.1, so it is refused even though the button was enabled.
                BigDecimal serviceMoney = applyMoneyDecimal.multiply(mWalletInfo.getWithdrawRate()).setScale(1,
                        BigDecimal.ROUND_UP);
                if (applyMoneyDecimal.add(serviceMoney).compareTo(mWalletInfo.getBalance()) > 0) {
                    Utils.shortToast(mContext, "金额已超过可提现余额");
                    break;
                }
                // type tells the presenter whether the amount came from the withdraw-all button
                // and was left unedited.
                mPresent.withdraw(applyMoneyDecimal,bankCardId,type);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or add-card screen leaves the
        // selection and the list unchanged. Any request code other than SELECT_BANK is treated as
        // an added card.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_BANK) {
                // The picker result carries the card list, and a BankCardInfo under "bankInfo"
                // only when a card was chosen (back returns the list alone).
                BankCardInfo info = (BankCardInfo) data.getSerializableExtra("bankInfo");
                if (info != null) {
                    bankCardId = info.getId();
                    cashin_card_layout.setVisibility(View.VISIBLE);
                    cashin_nocard_layout.setVisibility(View.GONE);
                    cashin_bankname_txt.setText(info.getBankName());
                    cashin_cardnum_txt.setText("尾号" + info.getEnd4Nums());
                    cashin_cardtype_txt.setText(" 储蓄卡");
                    // Looks up the icon by bank code. When no configured bank matches, nothing is
                    // loaded and the image view keeps its current content.
                    for (AppConfigInfo.BankListBean bank : mBankListBean) {
                        if (bank.getBankCode().equals(info.getBankCode())) {
                            Picasso.with(mContext).load(bank.getBankIcon())
                                    .placeholder(R.drawable.default_headimage)
                                    .into(cashin_bank_img);
                        }
                    }
                }

                // A non-empty list string replaces mBankList completely, so mBankList mirrors
                // whatever list the picker returned.
                String bankLists = data.getStringExtra("bankList");
                if (!"".equals(bankLists)) {
                    mBankList.clear();
                    Gson gson = new Gson();
                    JsonArray array = new JsonParser().parse(bankLists)
                            .getAsJsonArray();
                    for (JsonElement elem : array) {
                        mBankList.add(gson.fromJson(elem, BankCardInfo.class));
                    }
                }
            } else {
                // The added card must be in the result under bankInfo. It becomes the selection
                // and is appended to mBankList, so the next card click opens the picker rather
                // than the add screen.
                BankCardInfo info = (BankCardInfo) data.getSerializableExtra("bankInfo");
                bankCardId = info.getId();
                cashin_card_layout.setVisibility(View.VISIBLE);
                cashin_nocard_layout.setVisibility(View.GONE);
                cashin_bankname_txt.setText(info.getBankName());
                cashin_cardnum_txt.setText("尾号" + info.getEnd4Nums());
                cashin_cardtype_txt.setText(" 储蓄卡");
                mBankList.add(info);
                for (AppConfigInfo.BankListBean bank : mBankListBean) {
                    if (bank.getBankCode().equals(info.getBankCode())) {
                        Picasso.with(mContext).load(bank.getBankIcon())
                                .placeholder(R.drawable.default_headimage)
                                .into(cashin_bank_img);
                    }
                }
            }
        }
    }

    @Override
    protected void initBundleData() {
        // Config bank entries are taken only when present and non-empty; otherwise mBankListBean
        // keeps its empty list.
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        if (appConfigInfo != null && appConfigInfo.getBankList() != null &&
                appConfigInfo.getBankList().size() > 0) {
            mBankListBean = appConfigInfo.getBankList();
        }
        gson=new Gson();
        // The balance extra must be a numeric string for the BigDecimal constructor.
        balance = new BigDecimal(getIntent().getStringExtra("balance"));
        mWalletInfo = (WalletInfo) getIntent().getSerializableExtra("WalletInfo");
        // This writes to bound views, so view binding must have happened before this method runs.
        cashin_balance_txt.setText("可用余额 " + balance+"元");
        String bankLists = getIntent().getStringExtra("bankList");
        // Parsing the list and choosing a default card happen only when the list extra is not the
        // empty string.
        if (!"".equals(bankLists)) {
            JsonArray array = new JsonParser().parse(bankLists)
                    .getAsJsonArray();
            for (JsonElement elem : array) {
                mBankList.add(gson.fromJson(elem, BankCardInfo.class));
            }
            // Prefer the wallet's debit card when it appears in the list. When no card matches,
            // the first card below is selected.
            if (mBankList.size() > 0 && mWalletInfo != null && mWalletInfo.getDebitCard() != null) {
                WalletInfo.DebitCardBean cardBean = mWalletInfo.getDebitCard();
                for (BankCardInfo item : mBankList) {
                    // The name and tail digits shown come from the wallet's debit card, while the
                    // icon lookup uses the matching list item's bank code.
                    if (item.getId() == cardBean.getId()) {
                        bankCardId = cardBean.getId();
                        cashin_card_layout.setVisibility(View.VISIBLE);
                        cashin_nocard_layout.setVisibility(View.GONE);
                        cashin_bankname_txt.setText(cardBean.getBankName());
                        cashin_cardnum_txt.setText("尾号" + cardBean.getEnd4Nums());
                        cashin_cardtype_txt.setText(" 储蓄卡");
                        for (AppConfigInfo.BankListBean bank : mBankListBean) {
                            if (bank.getBankCode().equals(item.getBankCode())) {
                                Picasso.with(mContext).load(bank.getBankIcon())
                                        .placeholder(R.drawable.default_headimage)
                                        .into(cashin_bank_img);
                            }
                        }
                        // Returning here skips the first-card fallback below.
                        return;
                    }
                }
            }

            // Without a listed debit card, select the first card in the list.
            if (mBankList.size() > 0) {
                // The loop body runs once: it selects the first card and breaks.
                for (BankCardInfo item : mBankList) {
                    {
                        bankCardId = item.getId();
                        cashin_card_layout.setVisibility(View.VISIBLE);
                        cashin_nocard_layout.setVisibility(View.GONE);
                        cashin_bankname_txt.setText(item.getBankName());
                        cashin_cardnum_txt.setText("尾号" + item.getEnd4Nums());
                        cashin_cardtype_txt.setText(" 储蓄卡");
                        for (AppConfigInfo.BankListBean bank : mBankListBean) {
                            if (bank.getBankCode().equals(item.getBankCode())) {
                                Picasso.with(mContext).load(bank.getBankIcon())
                                        .placeholder(R.drawable.default_headimage)
                                        .into(cashin_bank_img);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void cashInSuccess(BigDecimal applyAmout) {
        // Closes the loading dialog and shows a confirmation. The activity stays open until the
        // dialog's button is pressed.
        loadingDialog.dismiss();
        new AlertDialog(mContext).builder()
                .setTitle("提现申请成功")
                .setMsg("具体到账时间以银行为准")
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The returned balance is the starting balance minus the applied amount
                        // and its fee. It is sent back only when the dialog is confirmed.
                        BigDecimal result =
                                balance.subtract(applyAmout).subtract(applyAmout.multiply(mWalletInfo.getWithdrawRate())
                                        .setScale(1, BigDecimal.ROUND_UP));
                        // With balance 100.5, amount 99.9 and rate 0.006, the result above is
                        // 100.5 − 99.9 − 0.6 = 0.0. It is put under balance as a serializable
                        // BigDecimal.
                        Intent intent=new Intent();
                        intent.putExtra("balance",result);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }).show();
    }

    @Override
    public void showLoading() {
        // Both showToast and cashInSuccess dismiss this dialog.
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Dismisses the loading dialog before showing the message, so any message ends the loading
        // state.
        loadingDialog.dismiss();
        Utils.shortToast(mContext,msg);
    }
}
