/*
 * Detail view of one delivery order as Gson maps it: addresses, appointment time, distances, user,
 * vehicle type, status, payment, driver and extra fees. Besides plain getters it derives two
 * display values, the appointment time cut to minutes and a status label. Only orderNo and
 * orderStatus can be set here.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.OrderStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyDeliveryInfo {

    @SerializedName("orderNo")
    private String orderNo = "";

    @SerializedName("ship")
    private AddressInfo ship = null; //发货地址

    @SerializedName("receive")
    private AddressInfo receive = null; //收货地址

    @SerializedName("aptTime")
    private String aptTime = "";

    @SerializedName("comments")
    private String comments = ""; //订单备注

    @SerializedName("distance")
    private float distance = 0;

    @SerializedName("geoDistance")
    private float geoDistance = 0;

    @SerializedName("user")
    private UserInfo user = null; //用户

    @SerializedName("vehicleType")
    private CarType vehicleType = null; //运力车型

    /**
     * Kept as a String, unlike the float distances, so no numeric formatting happens on it here.
     */
    @SerializedName("serviceFee")
    private String serviceFee = "";//服务费

    @SerializedName("orderStatus")
    private OrderStatus orderStatus = null; //配送状态

    @SerializedName("payment")
    private PaymentInfo payment = null; // 支付信息

    @SerializedName("driver")
    private DriverInfo driver = null; //接单司机

    /**
     * Has no initializer, so getExtraFees returns null rather than an empty list when the key is
     * absent.
     */
    @SerializedName("extraFees")
    private List<ExtraFeeInfo> extraFees;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public AddressInfo getShip() {
        return ship;
    }

    public AddressInfo getReceive() {
        return receive;
    }

    public String getAptTime() {
        return aptTime;
    }

    /**
     * Parses aptTime with a minutes-only pattern and formats it again; parse reads only the
     * leading text it needs, so a value ending in 10:30:45 comes back ending in 10:30. A null
     * aptTime is not caught and throws NullPointerException.
     */
    public String getAptTimeNOSec() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(aptTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that cannot be parsed prints its stack trace and leaves date null, so the raw
        // aptTime is returned unchanged.
        if (date == null) {
            return aptTime;
        }
        return sdf.format(date);
    }

    public String getComments() {
        return comments;
    }

    public float getDistance() {
        return distance;
    }

    public float getGeoDistance() {
        return geoDistance;
    }

    public UserInfo getUser() {
        return user;
    }

    public CarType getVehicleType() {
        return vehicleType;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * Maps orderStatus to a display label: RECEIVED and PICKUP share one label, FINISH and DONE
     * share another, and any state without a case gives an empty string. Switching on a null
     * orderStatus, which is the field's default, throws NullPointerException, so the status has to
     * be set before this is called.
     */
    public String getOrderStatusStr() {
        String status = "";
        switch (orderStatus) {
            case RECEIVED:
                status = "去接货";
                break;
            case PICKUP:
                status = "去接货";
                break;
            case DELIVERING:
                status = "送货中";
                break;
            case ARRIVE:
                status = "已到达";
                break;
            case FINISH:
                status = "已完成";
                break;
            case CANCELED:
                status = "已取消";
                break;
            case DONE:
                status = "已完成";
                break;
            default:
                break;
        }
        return status;
    }

    public List<ExtraFeeInfo> getExtraFees() {
        return extraFees;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    public DriverInfo getDriver() {
        return driver;
    }
}
