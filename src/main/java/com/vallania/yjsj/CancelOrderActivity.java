/*
 * Lets a driver cancel an order by picking one reason tag from the app config and, when the "其他"
 * tag is picked, typing a free-text reason. Tag rows are built at start-up and their selection is
 * tracked in two maps keyed by tag index, kept single-choice by OnTagClickListener. The submit
 * click checks that a reason exists and that any typed text has at least 8 characters, then passes
 * the order number, status, text and tag to CancelOrderPresent. The presenter reports back through
 * showLoading, showToast and cancelOrderSuccess, and success returns RESULT_OK to the caller.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.presenter.CancelOrderPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ICancelOrderView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 订单取消界面
 */
public class CancelOrderActivity extends BaseActivity implements ICancelOrderView {

	private String[] cancelTage1 = {"不能准时到达发货地", "电话联系不到发货人",
	        "不小心误接单", "发货人叫错车型", "发货人预约时间变更", "发货人预约目的地变更", "协商取消运单", "其他"};
	/**
	 * 最多只可以输入60个字符
	 */
	private static final int MAX_NUM = 60;
	/**
	 * 保存选择的TAG的状态
	 */
	private HashMap<Integer, Boolean> cancelSelected = new HashMap<>();
	/**
	 * 保存选择的TAG的视图
	 */
	private HashMap<Integer, TextView> cancelSelectedView = new HashMap<>();
	
	/**
	 * Empty until a tag is chosen, which the submit check at 145 relies on; a chosen tag cannot be
	 * deselected, so once set it always matches the selected row.
	 */
	private String cancelTageStr = "";
	/**
	 * List order sets the tag indices used as keys in both maps and by every listener.
	 */
	private List<String> driverCancelTag;

	/**订单信息*/
	private OrdersItemInfo ordersItemInfo;

	/**view*/
	@BindView(R.id.cancel_order_scroll)									ScrollView					cancel_order_scroll;
	@BindView(R.id.ordercancel_reason_layout)							LinearLayout				ordercancel_reason_layout;
	@BindView(R.id.other_text_layout)									RelativeLayout			    other_text_layout;
	@BindView(R.id.ordercancel_complaint_edit)							EditText 					ordercancel_complaint_edit;
	@BindView(R.id.ordercancel_charnum_txt)								TextView 					ordercancel_charnum_txt;
	@BindView(R.id.cancel_order_btn)									Button 						cancel_order_btn;

	/**Presenter*/
	private CancelOrderPresent cancelOrderPresent;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_cancel_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPresent();
		initTitle();
		setListener();
		initSelected();
	}

	private void initPresent(){
		cancelOrderPresent = new CancelOrderPresent(this, this);
	}

	@Override
	protected void initBundleData(){
		// The caller must put an OrdersItemInfo under "orderInfo"; onClick reads its order number
		// and status on submit.
		ordersItemInfo = (OrdersItemInfo)getIntent().getSerializableExtra("orderInfo");
	}

	/**
	 * Builds one row per configured tag. Keys 0..size-1 are written to both maps here, so
	 * every index the loops read has an entry and unboxing in onClick gets a value.
	 */
	private void initSelected(){
		driverCancelTag = preferencesService.getAppConfig().getOrderCancelDriverTags();
		for (int i = 0; i < driverCancelTag.size(); i++) {
			cancelSelected.put(i, false);
			// Inflating with a null root means the row's own root layout params from XML are not
			// applied, and addView gives it default ones.
			LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ordercancel_reason_item, null, false);
			TextView textView = layout.findViewById(R.id.reason_item_txt);
			textView.setText(driverCancelTag.get(i));
			textView.setOnClickListener(new OnTagClickListener(i));
			ordercancel_reason_layout.addView(layout);
			cancelSelectedView.put(i, textView);
		}
	}

	private void initTitle(){
		TextView titile = findViewById(R.id.app_title_txt);
		titile.setText(getString(R.string.orderInfo_title_cancelorder));
		ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
		// Finishing here sets no result, so the caller gets RESULT_CANCELED.
		app_title_left_btn.setOnClickListener(v -> finish());
	}

	private void setListener(){
		// 投诉原因
		ordercancel_complaint_edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void afterTextChanged(Editable s) {
				// Caps input at 60 characters: pasting 75 keeps the first 60 and the counter shows
				// "60/60". The delete fires this watcher again, but the length is then 60, so it
				// stops.
				if (s.length() > MAX_NUM) {
					s.delete(MAX_NUM, s.length());
				}
				ordercancel_charnum_txt.setText(s.length() + "/" + MAX_NUM);
			}
		});
	}

	@OnClick(R.id.cancel_order_btn)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cancel_order_btn:
				StringBuilder reason = new StringBuilder();
				// At most one entry is true, so this picks the single selected tag.
				for (int i = 0; i < driverCancelTag.size(); i++) {
					if (cancelSelected.get(i)) {
						cancelTageStr = driverCancelTag.get(i);
					}
				}
				// Typed text counts only while the box is shown, that is while "其他" is selected.
				if (other_text_layout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(ordercancel_complaint_edit.getText().toString())) {
					reason.append(ordercancel_complaint_edit.getText().toString());
				}
				// Needs a tag or text. With "其他" selected and 5 characters typed, the tag passes
				// this check but the next branch rejects the text; with no text at all the tag
				// alone is accepted.
				if ("".equals(cancelTageStr) && "".equals(reason.toString())) {
					Utils.shortToast(mContext, "请告诉我们取消原因");
					return;
				} else if (!TextUtils.isEmpty(reason.toString()) && reason.toString().length() < 8) {
					Utils.shortToast(mContext, "取消原因至少8个字");
					return;
				}
				// reason may be an empty string when only a tag was picked.
				cancelOrderPresent.cancelOrder(ordersItemInfo.getOrderNo(), ordersItemInfo.getOrderStatus(), reason.toString(), cancelTageStr);
				break;
		}
	}

	/**
	 * Single-choice handler for one tag row: marks its own index true with the orange background
	 * and every other index false with the white one.
	 */
	public class OnTagClickListener implements View.OnClickListener {

		/**当前位置*/
		private int tagIndex = 0;

		OnTagClickListener(int index) {
			this.tagIndex = index;
		}

		@Override
		public void onClick(View v) {
			for (int i = 0; i < driverCancelTag.size(); i++) {
				if (i == tagIndex) {
					cancelSelected.put(i, true);
					cancelSelectedView.get(i).setBackground(getResources().getDrawable(R.drawable.shape_orange));
					// Matched on the shown text, so the config tag must be exactly "其他" to reveal
					// the text box.
					if (cancelSelectedView.get(i).getText().toString().equals("其他")) {
						other_text_layout.setVisibility(View.VISIBLE);
						// Scrolls to the bottom so the newly shown box is in view.
						cancel_order_scroll.fullScroll(ScrollView.FOCUS_DOWN);
					} else {
						// INVISIBLE keeps the layout's space. Typed text stays in the box, but
						// onClick sends it only while the box is shown.
						other_text_layout.setVisibility(View.INVISIBLE);
					}
				} else {
					cancelSelected.put(i, false);
					cancelSelectedView.get(i).setBackground(getResources().getDrawable(R.drawable.shape_white));
				}
			}
		}
	}

	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	public void showToast(String msg) {
		// Closes the loading dialog before showing any presenter message, so a message also ends
		// the loading state.
		loadingDialog.dismiss();
		Utils.shortToast(this, msg);
	}

	@Override
	public void cancelOrderSuccess() {
		loadingDialog.dismiss();
		new AlertDialog(mContext).builder().setMsg("取消成功")
				.setPositiveButton("知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// RESULT_OK with an empty intent tells the opener the cancel went through.
						setResult(RESULT_OK,new Intent());
						CancelOrderActivity.this.finish();
					}
				}).show();
	}

}
