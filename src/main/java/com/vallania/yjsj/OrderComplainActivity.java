/*
 * Lets the user file a complaint about an order by toggling any of three fixed reason tags and
 * typing up to 60 characters of text. initSelected builds one tappable row per tag and tracks its
 * on/off state in complainSelected by index. setListener caps the text and updates the counter.
 * The submit click joins the selected tags and the text and sends them with the order number and
 * status through the presenter, whose callbacks close the loading dialog and, on success, finish
 * with RESULT_OK.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.presenter.OrderComplainPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOderComplainView;

import java.util.HashMap;
import java.util.List;

/**
 * 订单投诉
 */

public class OrderComplainActivity extends BaseActivity implements IOderComplainView {

    @BindView(R.id.ordercomplain_reason_layout)
    LinearLayout ordercomplain_reason_layout;

    @BindView(R.id.ordercomplain_complaint_edit)
    EditText ordercomplain_complaint_edit;

    @BindView(R.id.ordercomplain_charnum_txt)
    TextView ordercomplain_charnum_txt;

    @BindView(R.id.complain_order_btn)
    Button complain_order_btn;

    /**
     * Character cap for the complaint text and the denominator shown in the counter.
     */
    private static final int MAX_NUM = 60;

    private OrderComplainPresent orderComplainPresent;
    /**
     * Read from the "orderInfo" extra; its number and status go with the complaint.
     */
    private OrdersItemInfo ordersItemInfo;

    private List<String> complainTageList;
    /**
     * Reason labels whose indices are the keys of complainSelected; initSelected and onClick read
     * them by index 0 to 2.
     */
    private String[] complainTage = {
            "与客户协商取消",
            "接货地址太远",
            "其他"
    };
    /**
     * Static, so one map is shared by every instance of this screen; initSelected resets keys 0 to
     * 2 to false each time it runs.
     */
    private static HashMap<Integer, Boolean> complainSelected = new HashMap<>();
    private String complainTageStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderComplainPresent = new OrderComplainPresent(this, this);
        initTitle();
        setListener();
        initSelected();
    }

    private void initSelected() {
        // Loops over exactly three indices, matching the three labels in complainTage.
        for (int i = 0; i < 3; i++) {
            complainSelected.put(i, false);
            // One row per tag; a tap selects or clears it.
            View row = getLayoutInflater().inflate(R.layout.ordercancel_reason_item, ordercomplain_reason_layout, false);
            TextView tag = row.findViewById(R.id.reason_item_txt);
            tag.setText(complainTage[i]);
            final int index = i;
            tag.setOnClickListener(v -> {
                // Flips the stored state and sets an orange background when selected and white
                // when not. The lookup cannot return null because the key was put above.
                complainSelected.put(index, !complainSelected.get(index));
                v.setBackgroundResource(complainSelected.get(index) ? R.drawable.shape_orange : R.drawable.shape_white);
            });
            ordercomplain_reason_layout.addView(row);
        }
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.orderInfo_title_complaintorder));

        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    private void setListener() {
        ordercomplain_complaint_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over the cap is cut back to MAX_NUM. The delete re-runs this watcher, which
                // then finds 60 characters and only updates the counter; e.g. pasting 75
                // characters leaves 60 and shows "60/60".
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                ordercomplain_charnum_txt.setText(s.length() + "/" + MAX_NUM);
            }
        });
    }

    @OnClick({R.id.complain_order_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complain_order_btn:
                // Rebuilt on every click as each selected tag followed by "/". Tags 0 and 2 give
                // "与客户协商取消/其他/", and no selection gives "".
                complainTageStr = "";
                for (int i = 0; i < 3; i++) {
                    if (complainSelected.get(i)) {
                        complainTageStr += complainTage[i] + "/";
                    }
                }
                String complainStr = "";
                // Empty text is sent as "".
                if (!TextUtils.isEmpty(ordercomplain_complaint_edit.getText().toString())) {
                    complainStr += ordercomplain_complaint_edit.getText().toString();
                }
                orderComplainPresent.complainOrder(ordersItemInfo.getOrderNo(), ordersItemInfo.getOrderStatus(), complainStr, complainTageStr);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complain_order;
    }

    @Override
    protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void complainOrderSuccess() {
        loadingDialog.dismiss();
        Utils.shortToast(this, "投诉成功!");
        // RESULT_OK tells the starting activity the complaint went through.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
