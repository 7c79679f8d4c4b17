/*
 * Lets the user rate a finished or cancelled order's driver and submits the rating through
 * OrderEvaluatePresent. The rating has three parts: a star rating, tag chips taken from the stored
 * app config, and a comment of at most 60 characters. The order comes from the intent extra
 * "orderInfo". onCreate builds the presenter, then sets up the title, the rating bar, the tag
 * chips, the user details and the listeners. If the stored config has no tags, the presenter
 * fetches the config, and getConfigSuccess builds the chips again. Tag selection lives in a static
 * map keyed by tag position, and it lines up with the evaluates list. On success the updated order
 * goes back to the caller with RESULT_OK.
 */
package com.vallania.yjsj;

import android.annotation.SuppressLint;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.OrderExpiredTimeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.OrderEvaluatePresent;
import com.vallania.yjsj.utils.DateUtils;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.UserType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderEvluateView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.FlowLayout;
import com.vallania.yjsj.widget.RatingBar;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OrderEvaluateActivity extends BaseActivity implements IOrderEvluateView {

  @BindView(R.id.evaluate_rating_bar) RatingBar evaluate_rating_bar;
  @BindView(R.id.orderevaluete_comment_layout) FlowLayout evaluate_flowLayout;
  @BindView(R.id.evaluate_star_txt) TextView evaluate_star_txt;
  @BindView(R.id.evaluate_commit_btn) Button evaluate_commit_btn;
  @BindView(R.id.orderevaluate_cancel_edit) EditText orderevaluate_cancel_edit;
  @BindView(R.id.orderevaluate_charnum_txt) TextView orderevaluate_charnum_txt;
  @BindView(R.id.oe_iv_call) ImageView oe_iv_call;
  @BindView(R.id.orderevaluate_info_layout) LinearLayout orderevaluate_info_layout;
  @BindView(R.id.head_img) CircleImageView head_img;
  @BindView(R.id.name_txt) TextView nameTxt;
  @BindView(R.id.credit_txt) TextView creditTxt;
  @BindView(R.id.send_num_txt) TextView send_num_txt;
  @BindView(R.id.app_title_right_txt) TextView app_title_right_txt;
  private PopupWindow menuPopupWindow;

  private OrdersItemInfo ordersItemInfo;

  /**
   * Tag texts; position i here matches key i in evaluateSelected.
   */
  private List<String> evaluates = new ArrayList<>();//评价标签
  /**
   * ARGB colour ints with full alpha; SELECTED marks a chosen tag's text.
   */
  private static int SELECTED = 0xfff89900; // 字体橙色
  private static int NOT_SELECTED = 0xff494949; // 灰色

  /**
   * Becomes true on the first star change, which reveals the info layout and enables the commit
   * button only once.
   */
  private boolean hasStar = false;//有无点击过星

  /**
   * Enforced by cutting off extra characters in afterTextChanged, not by an input filter.
   */
  private static final int MAX_NUM = 60;//最多输入60个字

  /**
   * Static, so it is shared by all instances and outlives this activity; initEvaluateSelected
   * resets it each time getEvaluates runs.
   */
  private static HashMap<Integer, Boolean> evaluateSelected = new HashMap<>();

  /**
   * 0 means no rating yet; the commit handler refuses to submit while it is 0.
   */
  int star;

  /**
   * Expiry settings from preferences; if null, the getCalling call in initData throws and the
   * catch leaves the call icon as it is.
   */
  OrderExpiredTimeInfo orderExpiredTimeInfo;

  OrderEvaluatePresent orderEvaluatePresent;

  @Override protected int getContentViewId() {
    return R.layout.activity_order_evaluate;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created first because getEvaluates may call getAppConfig on it.
    orderEvaluatePresent = new OrderEvaluatePresent(this, this);
    orderExpiredTimeInfo = preferencesService.getOrderValidTime();
    initTitle();
    initRatingBar();
    getEvaluates();
    initData();
    setListener();
  }

  /**
   * With config tags present, builds one chip per tag; otherwise evaluates keeps its old value
   * (empty on the first run) and a config fetch starts. Either way the selection map is then reset
   * to false for each current tag.
   */
  private void getEvaluates() {
    AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
    if (appConfigInfo != null
        && appConfigInfo.getOrderCommentDriverTags() != null
        && appConfigInfo.getOrderCommentDriverTags().size() > 0) {
      evaluates = appConfigInfo.getOrderCommentDriverTags();
      // Clears old chips so a second run from getConfigSuccess does not duplicate them.
      evaluate_flowLayout.removeAllViews();
      for (int i = 0; i < evaluates.size(); i++) {
        final View view = getLayoutInflater().inflate(R.layout.evaluate_list_item, evaluate_flowLayout, false);
        final TextView tv = view.findViewById(R.id.evaluate_txt);
        tv.setText(evaluates.get(i));

        // Final copy of the loop index for the click lambda to capture.
        final int index = i;
        view.setOnClickListener(v -> {
          // Flips the chip's state; the entry exists because initEvaluateSelected runs at the end
          // of getEvaluates, before any click can arrive.
          if (evaluateSelected.get(index)) {
            evaluateSelected.put(index, false);
          } else {
            evaluateSelected.put(index, true);
          }
          // Style follows the new state: the first tap gives an orange background and SELECTED
          // text, the second tap goes back to black and grey.
          if (evaluateSelected.get(index)) {
            view.setBackgroundResource(R.drawable.shape_orange);
            tv.setTextColor(SELECTED);
          } else {
            view.setBackgroundResource(R.drawable.shape_black);
            tv.setTextColor(NOT_SELECTED);
          }
        });
        evaluate_flowLayout.addView(view);
      }
    } else {
      // No tags stored yet; getConfigSuccess calls getEvaluates again once the config arrives.
      orderEvaluatePresent.getAppConfig();
    }
    initEvaluateSelected();
  }

  private void initTitle() {
    TextView titile = findViewById(R.id.app_title_txt);
    titile.setText(getString(R.string.orderInfo_title_evaluateorder));

    ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
    app_title_left_btn.setOnClickListener(v -> OrderEvaluateActivity.this.finish());

    app_title_right_txt.setVisibility(View.VISIBLE);
    app_title_right_txt.setText("联系客服");
    app_title_right_txt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Utils.callToServer(OrderEvaluateActivity.this.mContext);
      }
    });
  }

  @SuppressLint("ClickableViewAccessibility")
  private View getRightTopMenu() {

    View conentView =
        getLayoutInflater().inflate(R.layout.order_server_menu_popwindow,
            null);
    TextView menu_item_sever = conentView.findViewById(R.id.menu_item_sever);
    menu_item_sever.setOnClickListener(v -> menuPopupWindow.dismiss());
    // Any touch on the menu content closes the popup; returning false lets the touch still reach
    // child views such as menu_item_sever.
    conentView.setOnTouchListener((v,event) -> {
      if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
        menuPopupWindow.dismiss();
      }
      return false;
    });

    return conentView;
  }

  private void setListener() {
    orderevaluate_cancel_edit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Pasting 70 characters deletes positions 60–70; the deletion fires afterTextChanged
        // again, which then sees 60 and only updates the counter.
        if (editable.length() > MAX_NUM) {
          editable.delete(MAX_NUM, editable.length());
        }
        // Counter shows the current length over the limit, for example "12/60".
        orderevaluate_charnum_txt.setText(editable.length() + "/" + MAX_NUM);
      }
    });

    evaluate_commit_btn.setOnClickListener(view -> {
      // Concatenating with "" turns the editor text into a String; an empty field gives "".
      String content = "" + orderevaluate_cancel_edit.getText();
      String evaluateTags = "";
      // Each selected tag is followed by "/": with tags A and C selected this gives "A/C/".
      for (int i = 0; i < evaluates.size(); i++) {
        if (evaluateSelected.get(i)) {
          evaluateTags += evaluates.get(i) + "/";
        }
      }
      UserType userType = UserType.DRIVER;
      // Checks run in order: the user needs text or a tag first, then a star rating.
      if (TextUtils.isEmpty(content) && TextUtils.isEmpty(evaluateTags)) {
        showToast("请输入或选择评价内容");
      } else if (star == 0) {
        showToast("请选择评价星级");
      } else {
        // Removes only the trailing separator, so "A/C/" becomes "A/C".
        if (!TextUtils.isEmpty(evaluateTags) && evaluateTags.contains("/")) {
          StringBuilder evaluate = new StringBuilder(evaluateTags);
          evaluateTags =
              evaluate.replace(evaluate.lastIndexOf("/"), evaluate.lastIndexOf("/") + 1,
                  "").toString();
        }
        // Submits with the order number from the intent; the presenter reports back through
        // orderEvluateSuccess or showToast.
        orderEvaluatePresent.evaluateOrder(ordersItemInfo.getOrderNo(), content, star, evaluateTags,
            userType);
      }
    });
  }

  /**
   * Needs ordersItemInfo, which initBundleData fills from the intent; it shows the rated user's
   * name, score and head image.
   */
  private void initData() {
    //用户信息
    UserInfo info = ordersItemInfo.getUser();
    nameTxt.setText(info.getNickname());
    creditTxt.setText("信用分 " + info.getScore());
    Picasso.with(mContext)
        .load(info.getHeadShot())
        .placeholder(R.drawable.default_headimage)
        .into(head_img);
    try {
      String doneOrderDate = ordersItemInfo.getDoneOrderDate();
      // For a cancelled order, the cancel date replaces the done date as the reference date.
      if (ordersItemInfo.getOrderStatus() == OrderStatus.CANCELED){
        doneOrderDate = ordersItemInfo.getOrderCancel().getCancelDate();
      }
      // Counts the days from the reference date to the server's today. With getCalling() equal to
      // 3, 4 days hides the call icon and 3 days shows it. A parse error or null value ends in the
      // catch and leaves the icon unchanged.
      int days = DateUtils.differentDaysByMillisecond(doneOrderDate, Utils.SEVERTODAYTIME);
      if (days>orderExpiredTimeInfo.getCalling()){
        oe_iv_call.setVisibility(View.GONE);
      }else {
        oe_iv_call.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void initRatingBar() {
    evaluate_rating_bar.setOnRatingChangeListener(
        ratingCount -> {
          if (!hasStar) {
            orderevaluate_info_layout.setVisibility(View.VISIBLE);
            evaluate_commit_btn.setEnabled(true);
            hasStar = true;
          }
          // The float rating is truncated to a whole star count.
          star = (int) ratingCount;
          if (star < 1) {
            // A rating below one pushes the bar back to one star.
            evaluate_rating_bar.setStar(1.0F);
          }

          // Labels whole ratings 1–5; any other value leaves the previous label.
          switch ((int) ratingCount) {
            case 1:
              evaluate_star_txt.setText("非常不满意");
              break;
            case 2:
              evaluate_star_txt.setText("不满意");
              break;
            case 3:
              evaluate_star_txt.setText("一般");
              break;
            case 4:
              evaluate_star_txt.setText("比较满意");
              break;
            case 5:
              evaluate_star_txt.setText("非常满意");
              break;
          }
        });
  }

  private void initEvaluateSelected() {
    // Sets every current tag index to unselected.
    for (int i = 0; i < evaluates.size(); i++) {
      evaluateSelected.put(i, false);
    }
  }

  @Override protected void initBundleData() {
    // The order passed in by the caller; initData, the call button and the commit handler all read
    // from it.
    ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
  }

  /**
   * Request code passed with the call-phone permission request.
   */
  private static final int CALL_PHONE_STATE = 1002;

  @OnClick({ R.id.oe_iv_call,R.id.app_title_right_txt })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.oe_iv_call:
        // Calls the rated user's phone at once if CALL_PHONE is granted, otherwise asks for that
        // permission.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CALL_PHONE)) {
          Utils.call(this, ordersItemInfo.getUser().getPhone());
        } else {
          EasyPermissions.requestPermissions(this, "拨打电话需要您授予权限!",
              CALL_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Returns the updated order under the same "orderInfo" key, so the caller can read it the same
   * way it passed it in.
   */
  @Override public void orderEvluateSuccess(final OrdersItemInfo info) {
    loadingDialog.dismiss();
    new AlertDialog(mContext).builder().setMsg("评价提交成功").setPositiveButton("知道了", new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = getIntent();
        intent.putExtra("orderInfo",info);
        setResult(RESULT_OK,intent);
        finish();
      }
    }).show();
  }

  /**
   * The config has been fetched, so the tag chips are built from it now.
   */
  @Override public void getConfigSuccess() {
    loadingDialog.dismiss();
    getEvaluates();
  }

  @Override public void showLoading() {
    loadingDialog.show();
  }

  /**
   * Also closes the loading dialog, so a failure or validation message ends any spinner.
   */
  @Override public void showToast(String msg) {
    loadingDialog.dismiss();
    Utils.shortToast(mContext, msg);
  }
}
