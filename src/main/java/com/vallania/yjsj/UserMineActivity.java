/*
 * Shows the user's personal center and sends taps on its entries to other screens. onResume asks
 * UserMinePresent for the user info each time the screen comes back, and getUserInfoSuccess then
 * fills the header. The name, photo, phone and score come from the JSON in preferencesService, and
 * the order count and income come from the "meInfo" intent extra. Most entries open an activity
 * directly. The balance and sticker entries first call the presenter and act only in
 * getWalleInfoSuccess or getIsUploadStickerSuccess.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.MeInfo;
import com.vallania.yjsj.bean.UploadStickerInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.presenter.UserMinePresent;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IUserMineView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

/**
 * 用户个人中心
 */
public class UserMineActivity extends BaseActivity implements IUserMineView {
    @BindView(R.id.user_head_img)
    CircleImageView user_head_img;
    @BindView(R.id.user_nikename_txt)
    TextView user_nikename_txt;
    @BindView(R.id.user_phone_txt)
    TextView user_phone_txt;
    @BindView(R.id.user_credit_txt)
    TextView user_credit_txt;
    @BindView(R.id.mine_income_txt)
    TextView mine_income_txt;
    @BindView(R.id.mine_promotion_layout)
    RelativeLayout mine_promotion_layout;

    @BindView(R.id.mine_wallet_layout)
    RelativeLayout mine_wallet_layout;
    @BindView(R.id.mine_history_layout)
    RelativeLayout mine_history_layout;
    @BindView(R.id.sys_set_layout)
    RelativeLayout sys_set_layout;
    @BindView(R.id.user_info_layout)
    RelativeLayout user_info_layout;
    @BindView(R.id.delivery_num_txt)
    TextView delivery_num_txt;
    RelativeLayout sever_center;
    TextView miane_evaluate_txt;
    UserMinePresent userMinePresent;
    UserInfo userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_mine;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // The presenter is created here because onResume, which runs after onCreate, uses it.
        userMinePresent = new UserMinePresent(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the user info on every resume, not only the first. The header is filled only
        // once getUserInfoSuccess fires.
        userMinePresent.getUserInfo();
    }

    private void initTitle() {
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_mine_title));
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view -> finish());
    }


    private void initUI(){
        Gson gson = new Gson();
        // Reads the stored JSON, not a value passed by the presenter. userInfo is also checked by
        // the sticker entry in onClick.
        userInfo =gson.fromJson(preferencesService.getUserInfo(),UserInfo.class);
        String headImg = userInfo.getHeadShot();
        Picasso.with(this).load(headImg)
                .placeholder(R.drawable.default_headimage)
                .into(user_head_img);
        user_nikename_txt.setText(userInfo.getNickname());
        user_phone_txt.setText(Utils.phoneStar(userInfo.getPhone()));
        user_credit_txt.setText("信用分 "+userInfo.getDriverScore());
        // meInfo comes from the intent that started this screen. Without it, the count and income
        // keep their layout text.
        MeInfo meInfo = (MeInfo) getIntent().getSerializableExtra("meInfo");
        if(meInfo!=null){
            delivery_num_txt.setText(meInfo.getCount()+"单");
            mine_income_txt.setText(meInfo.getTotalAmount()+"元");
        }
    }



    @OnClick({R.id.user_info_layout, R.id.mine_delivery_layout, R.id.mine_wallet_layout
            , R.id.mine_money_layout, R.id.mine_history_layout, R.id.mine_feedback_layout, R.id.sys_set_layout,
            R.id.mine_promotion_layout, R.id.mine_upload_sticker_layout, R.id.sever_center})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //用户信息界面
            case R.id.user_info_layout:
                intent = new Intent(this, UserMainPageActivity.class);
                startActivity(intent);
                break;
            //配送订单
            case R.id.mine_delivery_layout:
                intent = new Intent(this, HistoryOrderActivity.class);
                // The delivery and history entries both open HistoryOrderActivity and differ only
                // in the "type" extra, "done" or "history".
                intent.putExtra("type", "done");
                startActivity(intent);
                break;
            //我的钱包
            case R.id.mine_wallet_layout:
                intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                break;
            //余额
            case R.id.mine_money_layout:
                // Nothing opens yet. BalanceActivity starts in getWalleInfoSuccess once the
                // presenter returns the wallet.
                userMinePresent.getWallerInfo();
                break;
            //历史订单
            case R.id.mine_history_layout:
                intent = new Intent(this, HistoryOrderActivity.class);
                intent.putExtra("type", "history");
                startActivity(intent);
                break;
            //意见反馈
            case R.id.mine_feedback_layout:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            //推广好友
            case R.id.mine_promotion_layout:
                intent = new Intent(this, MePromotionActivity.class);
                startActivity(intent);
                break;
            //系统设置
            case R.id.sys_set_layout:
                intent = new Intent(this, SystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.sever_center:
                intent = new Intent(this, ServiceCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_upload_sticker_layout:
                // Only a driver whose status is VALID can ask for the sticker status. A null user
                // or a null driver falls through to the toast.
                if(userInfo != null && userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.VALID){
                    userMinePresent.carStickerOpenStatus();
                }else{
                    Utils.shortToast(mContext,"请先进行车主认证");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getWalleInfoSuccess(WalletInfo walletInfo) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, BalanceActivity.class);
        // The wallet travels as an intent extra under the key "WalletInfo".
        intent.putExtra("WalletInfo", walletInfo);
        startActivity(intent);
    }

    @Override
    public void getUserInfoSuccess() {
        initUI();
    }


    @Override
    public void getIsUploadStickerSuccess(final UploadStickerInfo info){
        loadingDialog.dismiss();
        // The upload screen opens only when the status is open and both the image and the text are
        // non-empty. In every other case the same tip dialog with a customer-service button is
        // shown.
        if(info.isOpenStatus()){
            if(!TextUtils.isEmpty(info.getStickerImg()) && !TextUtils.isEmpty(info.getStickerText())){
                Intent intent = new Intent(this, UploadStickerActivity.class);
                intent.putExtra("imagePath",info.getStickerImg());
                intent.putExtra("explain",info.getStickerText());
                intent.putExtra("isExampleImg",info.isExampleImg());
                startActivity(intent);
            }else{
                new AlertDialog(mContext).builder().setMsg(info.getOpenTips()).setPositiveButton("确定", null).setNegativeButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.callToServer(mContext);//联系客服
                    }
                }).show();
            }
        }else{
            new AlertDialog(mContext).builder().setMsg(info.getOpenTips()).setPositiveButton("确定", null).setNegativeButton("联系客服", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.callToServer(mContext);//联系客服
                }
            }).show();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        // Also closes the loading dialog, so a message after showLoading does not leave it on
        // screen.
        Utils.shortToast(mContext,msg);
    }
}
