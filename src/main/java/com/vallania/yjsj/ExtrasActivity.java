/*
 * Lets the user enter or cancel extra fees on an order taken from the "orderInfo" intent extra.
 * onCreate builds the ExtrasPresent presenter, sets the title and fills the five fee fields from
 * the order's existing fees by name. Submit checks the inputs, keeps only the positive fees and
 * sends them with addExtra. Cancel confirms and calls deleteExtra when fees exist, and otherwise
 * just closes. The presenter reports back through the IExtrasView callbacks, and every success
 * path returns RESULT_OK and finishes.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AddExtraInfo;
import com.vallania.yjsj.bean.AddExtraItemInfo;
import com.vallania.yjsj.bean.ExtraFeeInfo;
import com.vallania.yjsj.bean.ExtraPayment;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.ExtrasPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IExtrasView;
import com.vallania.yjsj.widget.SearchEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ExtrasActivity extends BaseActivity implements IExtrasView {

    @BindView(R.id.extras_roadtoll_edit)
    SearchEditText extras_roadtoll_edit;
    @BindView(R.id.extras_parkingrate_edit)
    SearchEditText extras_parkingrate_edit;
    @BindView(R.id.extras_handling_edit)
    SearchEditText extras_handling_edit;
    @BindView(R.id.extras_carry_edit)
    SearchEditText extras_carry_edit;
    @BindView(R.id.extras_otherrate_edit)
    SearchEditText extras_otherrate_edit;
    @BindView(R.id.extras_order_btn)
    Button extras_order_btn;

    /**
     * Set by initBundleData from the intent. onCreate, onClick and the delete request all read it.
     */
    private OrdersItemInfo ordersItemInfo;
    private ExtrasPresent extrasPresent;
    /**
     * The field is reassigned to a new instance for each fee, so each list entry is a distinct
     * object.
     */
    private AddExtraItemInfo addExtrarItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any click can reach onClick, which uses it.
        extrasPresent = new ExtrasPresent(this, this);
        initTitle();
        // A new order with no fees keeps the fields as the layout left them.
        if (ordersItemInfo.getExtraFees() != null) {
            initUI(ordersItemInfo.getExtraFees());
        }
    }

    /**
     * Matches each existing fee by exact name against the five known fee names. A name that
     * matches none is ignored, and when a name repeats, the later fee overwrites the field.
     * Concatenating with "" turns the numeric fee into text.
     */
    private void initUI(ExtraPayment extraPayment) {
        List<ExtraFeeInfo> extraFees = extraPayment.getExtraFees();
        for (int i = 0; i < extraFees.size(); i++) {
            ExtraFeeInfo extraFeeInfo = extraFees.get(i);
            if (extraFeeInfo.getName().equals("高速费")) {
                extras_roadtoll_edit.setText("" + extraFeeInfo.getFee());
            }

            if (extraFeeInfo.getName().equals("停车费")) {
                extras_parkingrate_edit.setText("" + extraFeeInfo.getFee());
            }

            if (extraFeeInfo.getName().equals("装卸费")) {
                extras_handling_edit.setText("" + extraFeeInfo.getFee());
            }

            if (extraFeeInfo.getName().equals("搬运费")) {
                extras_carry_edit.setText("" + extraFeeInfo.getFee());
            }
            if (extraFeeInfo.getName().equals("其他费")) {
                extras_otherrate_edit.setText("" + extraFeeInfo.getFee());
            }
        }
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.orderInfo_title_extrasorder));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_extras;
    }

    @Override
    protected void initBundleData() {
        // Yields null when the extra is absent, and later uses of the order depend on it being
        // present.
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
    }

    @OnClick({R.id.extras_order_btn, R.id.extras_cancel_btn})
    public void onClick(View view) {
        // The list is rebuilt on every click, so fees from an earlier, refused submit are never
        // resent.
        List<AddExtraItemInfo> addExtraItemInfos = new ArrayList<>();
        switch (view.getId()) {
            case R.id.extras_cancel_btn:
                // With existing fees, a confirmation is shown. The dialog's positive button,
                // labelled 否, has no listener, while the negative one, labelled 是, asks the
                // presenter to delete the order's fees.
                if (ordersItemInfo.getExtraFees() != null) {
                    new AlertDialog(mContext).builder().setMsg("您是否确认取消额外费用？").setPositiveButton("否",
                            null).setNegativeButton("是", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            extrasPresent.deleteExtra(ordersItemInfo.getOrderNo());
                        }
                    }).show();
                } else {
                    // With nothing to cancel, the screen closes without setting a result.
                    finish();
                }
                break;
            case R.id.extras_order_btn:
                String roadtoll = extras_roadtoll_edit.getText().toString();
                String parkingrate = extras_parkingrate_edit.getText().toString();
                String handling = extras_handling_edit.getText().toString();
                String carry = extras_carry_edit.getText().toString();
                String otherrate = extras_otherrate_edit.getText().toString();
                // A fee that is not a whole number within the int range, such as "3000000000", is
                // refused with a message and nothing is sent.
                try {
                    // Every field is parsed before any is used, so the Integer.parseInt calls
                    // below cannot throw. An empty field is skipped here and sent as no fee.
                    for (String fee : new String[]{roadtoll, parkingrate, handling, carry, otherrate}) {
                        if (!TextUtils.isEmpty(fee)) {
                            Integer.parseInt(fee);
                        }
                    }
                } catch (NumberFormatException e) {
                    Utils.shortToast(this, "请输入正确的额外费用!");
                    // Breaks out of the switch, so no request is built.
                    break;
                }
                // Only fees above zero become items; zero and negatives such as "-3" parse but are
                // dropped. Example: toll "12", parking "", handling "0", carry "-3" and other "5"
                // give two items, 12 and 5.
                if (!TextUtils.isEmpty(roadtoll) && Integer.parseInt(roadtoll) > 0) {
                    addExtrarItem = new AddExtraItemInfo();
                    addExtrarItem.setFee(Integer.parseInt(roadtoll));
                    addExtrarItem.setName("高速费");
                    addExtraItemInfos.add(addExtrarItem);
                }
                if (!TextUtils.isEmpty(parkingrate) && Integer.parseInt(parkingrate) > 0) {
                    addExtrarItem = new AddExtraItemInfo();
                    addExtrarItem.setFee(Integer.parseInt(parkingrate));
                    addExtrarItem.setName("停车费");
                    addExtraItemInfos.add(addExtrarItem);
                }
                if (!TextUtils.isEmpty(handling) && Integer.parseInt(handling) > 0) {
                    addExtrarItem = new AddExtraItemInfo();
                    addExtrarItem.setFee(Integer.parseInt(handling));
                    addExtrarItem.setName("装卸费");
                    addExtraItemInfos.add(addExtrarItem);
                }

                if (!TextUtils.isEmpty(carry) && Integer.parseInt(carry) > 0) {
                    addExtrarItem = new AddExtraItemInfo();
                    addExtrarItem.setFee(Integer.parseInt(carry));
                    addExtrarItem.setName("搬运费");
                    addExtraItemInfos.add(addExtrarItem);
                }

                if (!TextUtils.isEmpty(otherrate) && Integer.parseInt(otherrate) > 0) {
                    addExtrarItem = new AddExtraItemInfo();
                    addExtrarItem.setFee(Integer.parseInt(otherrate));
                    addExtrarItem.setName("其他费");
                    addExtraItemInfos.add(addExtrarItem);
                }

                // At least one positive fee is needed. If every field is empty or not positive,
                // the user gets a toast and nothing is sent.
                if (addExtraItemInfos.size() != 0) {
                    AddExtraInfo addExtraInfo = new AddExtraInfo();
                    addExtraInfo.setOrderNo(ordersItemInfo.getOrderNo());
                    addExtraInfo.setExtraFees(addExtraItemInfos);
                    // The outcome arrives later through addExtraSuccess, extraError or showToast.
                    extrasPresent.addExtra(addExtraInfo);
                } else {
                    Utils.shortToast(this, "额外费用不能小于1元!");
                }

                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Any message from the presenter also ends the loading state, so the dialog never stays
        // over the toast.
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void addExtraSuccess() {
        loadingDialog.dismiss();
        // Returns RESULT_OK with an empty intent and closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void deleteExtraSuccess() {
        // A successful cancel also returns RESULT_OK, so the caller sees the same result for
        // adding and for cancelling.
        Utils.shortToast(this, "取消额外费用成功");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void extraError(ApiException e) {
        loadingDialog.dismiss();
        Utils.shortToast(this, e.getMsg());
        // Only the error codes e1003 and e1004 close the screen with RESULT_OK. Any other error
        // leaves it open so the user can retry.
        if ("e1003".equals(e.getCode()) || "e1004".equals(e.getCode())) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
