/*
 * Order-taking screen: it switches the user between receiving orders and resting, moves between
 * two pager pages, and keeps the saved work flag and location upload in step. A tap on the status
 * pill either asks the presenter to go off work or posts a MessageEvent and a StartWorkEvent. This
 * fragment subscribes to StartWorkEvent itself, so the screen changes through updateReciveType and
 * changeWorkTypesuccess, which also save the work flag. Tab taps move the pager and post a
 * SwitchFragmentEvent with the page index. userInfo is parsed once in onCreate and reused by every
 * method.
 */
package com.vallania.yjsj.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.adapter.MainOrdersAdapter;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.MessageEvent;
import com.vallania.yjsj.base.StartWorkEvent;
import com.vallania.yjsj.base.SwitchFragmentEvent;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.MainOrdersPresent;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IMainOrdersView;
import com.vallania.yjsj.widget.MyViewPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainOrdersFragment extends BaseFragment implements IMainOrdersView {

    @BindView(R.id.orders_list_txt)
    TextView orders_list_txt;
    @BindView(R.id.orders_list_line)
    View orders_list_line;
    @BindView(R.id.orders_list_layout)
    RelativeLayout orders_list_layout;
    @BindView(R.id.main_order_type_txt)
    TextView main_order_type_txt;
    @BindView(R.id.main_orders_type_layout)
    LinearLayout main_orders_type_layout;
    @BindView(R.id.orders_delivery_txt)
    TextView orders_delivery_txt;
    @BindView(R.id.orders_delivery_line)
    View orders_delivery_line;
    @BindView(R.id.orders_delivery_layout)
    RelativeLayout orders_delivery_layout;
    @BindView(R.id.main_orders_viewpage)
    MyViewPage main_orders_viewpage;
    @BindView(R.id.right_dot)
    View right_dot;
    @BindView(R.id.left_dot)
    ImageView left_dot;

    private MainOrdersAdapter mainOrdersAdapter;
    private MainOrdersPresent mainOrdersPresent;
    private UserInfo userInfo = null;
    /**
     * Restored from preferences in onCreate and applied to the screen in initAllMembersView.
     */
    private int reviceOrderType = STOPRECIVE;//接单类型


    /**
     * These values serve as the saved receive type and as event payloads, so they must stay
     * stable.
     */
    public final static int STOPRECIVE = 0;//停止接单
    public final static int BIKERRECIVE = 1;//电动车接单
    public final static int DRIVERRECIVE = 2;//代驾接单
    public final static int ORDER_FREIGHT = 3;//货运订单

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mian_orders;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned only here, so changes to stored user info are not seen until the fragment is
        // created again.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        mainOrdersPresent = new MainOrdersPresent(this, (MainActivity) getActivity());
        reviceOrderType = preferencesService.getReciverOrderType();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Uploads a location only when GPS is on and the saved work flag is set.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && preferencesService.isWork()) {
            LocationService.getInstance().uploadNearbySearch(userInfo, workCarType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // views exist, and a recreated view registers again.
        EventBus.getDefault().register(this);
        // Uses the child fragment manager, so the pager's pages belong to this fragment.
        mainOrdersAdapter = new MainOrdersAdapter(getChildFragmentManager());
        main_orders_viewpage.setAdapter(mainOrdersAdapter);
        // Applies the restored type each time the view is created; 0 draws the resting state.
        updateReciveType(reviceOrderType);
    }


    @OnClick({R.id.main_orders_type_layout, R.id.orders_delivery_layout, R
            .id.orders_list_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_orders_type_layout:
                // The saved work flag picks the direction. When working, the presenter is asked to
                // go off work and answers through offWorkSuccess.
                if (preferencesService.isWork()) {//关闭接单状态
                    mainOrdersPresent.offWork(workCarType());
                } else {//开启接单状态
                    // The user's own receive type: rider when there is no valid driver record.
                    int type = userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.VALID ? DRIVERRECIVE : BIKERRECIVE;
                    // Posted on the main thread, so changeWorkState in this fragment, a MAIN-mode
                    // subscriber, runs before the StartWorkEvent post returns and updates the
                    // screen.
                    EventBus.getDefault().post(new MessageEvent("", type));
                    EventBus.getDefault().post(new StartWorkEvent("", type));

                }
                break;
            case R.id.orders_delivery_layout:
                // Page 1 is the delivery tab: the highlight moves to it, and the
                // SwitchFragmentEvent carries the same index.
                main_orders_viewpage.setCurrentItem(1);
                orders_list_txt.setTextColor(0xff494949);
                orders_list_line.setBackgroundColor(0x494949);
                orders_delivery_txt.setTextColor(0xfff88900);
                orders_delivery_line.setBackgroundColor(0xfff88900);
                sendChangeTab(1);
                break;
            case R.id.orders_list_layout:
                main_orders_viewpage.setCurrentItem(0);
                orders_list_txt.setTextColor(0xfff88900);
                orders_list_line.setBackgroundColor(0xfff88900);
                orders_delivery_txt.setTextColor(0xff494949);
                orders_delivery_line.setBackgroundColor(0x494949);
                sendChangeTab(0);
                break;
        }
    }

    //接单身份（骑手或司机）的车型
    private CarType workCarType() {
        // Keyed on the saved receive type. BIKERRECIVE uses the rider record's type and any other
        // value uses the driver record's, so the matching record must be non-null.
        return preferencesService.getReciverOrderType() == BIKERRECIVE ? userInfo.getRider().getType() : userInfo.getDriver().getType();
    }

    //发送切换Tab的消息
    public void sendChangeTab(int index) {
        SwitchFragmentEvent messageEvent = new SwitchFragmentEvent(index);
        EventBus.getDefault().post(messageEvent);
    }

    //改变接单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeWorkState(StartWorkEvent messageEvent) {
        // Receives events only while registered, between initAllMembersView and onDestroyView.
        updateReciveType(messageEvent.getChoiceType());
    }

    //切换接单种类
    public void updateReciveType(int choiceType) {
        // Values other than the four constants are ignored.
        switch (choiceType) {
            case STOPRECIVE:
                changeWorkTypesuccess(choiceType);//就算没有接单权限也执行这个
            case BIKERRECIVE:
                changeWorkTypesuccess(choiceType);
                break;
            case DRIVERRECIVE://接代驾单
                // Without a driver record the request is dropped and the screen keeps its current
                // state.
                if (userInfo.getDriver() != null) {//有专车接单权限
                    changeWorkTypesuccess(choiceType);
                }
                break;
            case ORDER_FREIGHT:
                // Freight only switches to page 1 and highlights the delivery tab; it neither
                // changes the work flag nor posts a SwitchFragmentEvent.
                main_orders_viewpage.setCurrentItem(1);
                orders_list_txt.setTextColor(0xff494949);
                orders_list_line.setBackgroundColor(0x494949);
                orders_delivery_txt.setTextColor(0xfff88900);
                orders_delivery_line.setBackgroundColor(0xfff88900);
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(getContext(), msg);
    }

    //切换职业回调
    public void changeWorkTypesuccess(int choiceType) {
        // Dismisses the loading dialog on every path before changing the view.
        loadingDialog.dismiss();
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        switch (choiceType) {
            case STOPRECIVE://停止接单
                notReceivingView();
                break;
            case BIKERRECIVE://外卖员
                receivingView();
                // Location is uploaded only when GPS is on; receivingView has already saved the
                // work flag as true.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LocationService.getInstance().uploadNearbySearch(userInfo, userInfo.getRider().getType());
                }
                break;
            case DRIVERRECIVE://代驾
                receivingView();
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LocationService.getInstance().uploadNearbySearch(userInfo, userInfo.getDriver().getType());
                }
                break;
        }
    }

    private void receivingView() {
        main_orders_type_layout.setVisibility(View.VISIBLE);
        main_order_type_txt.setText("接单中");
        main_orders_type_layout.setBackground(getResources().getDrawable(R.drawable.shape_orange));
        main_order_type_txt.setTextColor(getResources().getColor(R.color.colorOranger));
        right_dot.getRight();
        // A right edge of 0 means the dots have not been laid out yet, as on the first call from
        // initAllMembersView. The state is then shown by swapping visibility without animation.
        if (right_dot.getRight() == 0) {
            left_dot.setVisibility(View.INVISIBLE);
            right_dot.setVisibility(View.VISIBLE);
        } else {
            left_dot.setVisibility(View.VISIBLE);
            right_dot.setVisibility(View.INVISIBLE);
            // Slides the left dot so its right edge meets the right dot's. For example, right
            // edges of 100 and 250 give translationX 150 over 300 ms, and the image switches to
            // the receiving icon as the animation starts.
            left_dot.animate().translationX(right_dot.getRight() - left_dot.getRight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    left_dot.setImageResource(R.drawable.main_oder_receiving);
                }
            });
        }
        // Saved after the view change; onClick and onResume both read this flag.
        preferencesService.saveIsWork(true);
    }

    private void notReceivingView() {
        main_orders_type_layout.setVisibility(View.VISIBLE);
        main_orders_type_layout.setBackground(getResources().getDrawable(R.drawable.shape_gray_line));
        main_order_type_txt.setTextColor(getResources().getColor(R.color.colorGray));
        main_order_type_txt.setText("休息中");
        left_dot.setVisibility(View.VISIBLE);
        right_dot.setVisibility(View.INVISIBLE);
        // translationX 0 returns the dot to its laid-out position, whether or not it was moved.
        left_dot.animate().translationX(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                left_dot.setImageResource(R.drawable.mian_order_take);
            }
        });
        preferencesService.saveIsWork(false);
    }


    //停止接单回调
    @Override
    public void offWorkSuccess() {
        loadingDialog.dismiss();
        // Returns to page 0 and the list tab highlight, the same as the list tab click path.
        main_orders_viewpage.setCurrentItem(0);
        // Announces the stop as a MessageEvent with STOPRECIVE, the same value used for the
        // resting state.
        EventBus.getDefault().post(new MessageEvent("", STOPRECIVE));
        orders_list_txt.setTextColor(0xfff88900);
        orders_list_line.setBackgroundColor(0xfff88900);
        orders_delivery_txt.setTextColor(0xff494949);
        orders_delivery_line.setBackgroundColor(0x494949);
        sendChangeTab(0);
        notReceivingView();
        // Stops location uploads for this user after the screen shows the resting state.
        LocationService.getInstance().clearUserUpload(userInfo);
    }

}
