/*
 * Carries one order as read from JSON: order and receipt numbers, pickup and delivery addresses,
 * appointment and completion times, distances, the customer, vehicle type, status, fees, driver,
 * cancellation and both parties' comments. Gson matches keys through the SerializedName
 * annotations and, for unannotated fields, through the field names. Most fields are read-only. The
 * only setters are for status, change status, payment, extra fees, receipt, wlOrderNo and
 * distance, so an order can be updated in place. Two helpers turn stored values into display text:
 * getAptTimeNOSec trims the appointment time and getOrderStatusStr maps the status to a Chinese
 * label.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.OrderChangeStatus;
import com.vallania.yjsj.utils.OrderStatus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Java serialization writes every non-transient field, so each object type held here must itself
 * be serializable for a whole order to be written out.
 */
public class OrdersItemInfo implements Serializable {

    @SerializedName("orderNo")
    private String orderNo="";

    /**
     * No annotation, so the JSON key is the field name. Unlike most String fields here it starts
     * as null, not empty.
     */
    private String wlOrderNo;

    @SerializedName("receipt")
    private String receipt="";

    public String getOrderNo() {
        return orderNo;
    }

    @SerializedName("ship")
    private AddressInfo ship=null;


    @SerializedName("receive")
    private AddressInfo receive=null;

    @SerializedName("aptTime")
    private String aptTime="";

    /**
     * Keyed by field name as well, and only a getter exists.
     */
    private String doneOrderDate="";

    @SerializedName("comments")
    private String comments="";

    @SerializedName("distance")
    private float distance=0;

    @SerializedName("geoDistance")
    private float geoDistance=0;

    @SerializedName("user")
    private UserInfo user=null;

    @SerializedName("vehicleType")
    private CarType vehicleType=null;


    /**
     * Held as a String, so no rounding applies. This differs from the BigDecimal serviceFee in
     * PaymentInfo, which rounds up to one decimal.
     */
    @SerializedName("serviceFee")
    private String serviceFee = "";


    @SerializedName("orderStatus")
    private OrderStatus orderStatus = null;


    /**
     * The JSON key is extraPayment while the field and its accessors say extraFees. The field can
     * be renamed freely only while this annotation keeps the key.
     */
    @SerializedName("extraPayment")
    private ExtraPayment extraFees = null;

    @SerializedName("payment")
    private PaymentInfo payment = null;

    @SerializedName("driver")
    private DriverInfo driver = null;

    @SerializedName("orderCancel")
    private OrderCancelInfo orderCancel = null;

    @SerializedName("userComment")
    private CommentInfo userComment = null;

    @SerializedName("driverComment")
    private CommentInfo driverComment = null;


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
     * Parses aptTime to the minute and formats it back with the same pattern, so seconds are
     * dropped. Parsing reads from the start and ignores anything after the minutes; an aptTime
     * that does not begin in yyyy-MM-dd HH:mm form, such as the empty default, comes back as is.
     */
    public String getAptTimeNOSec(){
        // A new formatter is made per call, so no SimpleDateFormat instance is shared, because its
        // parse and format calls change internal state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(aptTime);
        } catch (ParseException e) {
            // A parse failure is only printed. date stays null and the raw value is returned
            // below.
            e.printStackTrace();
        }
        if (date == null) {
            return aptTime;
        }
        return sdf.format(date);
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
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

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ExtraPayment getExtraFees() {
        return extraFees;
    }

    public void setExtraFees(ExtraPayment extraFees) {
        this.extraFees = extraFees;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    public DriverInfo getDriver() {
        return driver;
    }

    /**
     * Maps each known status to its Chinese display label: RECEIVED to awaiting pickup, PICKUP to
     * picking up, then delivering, arrived, FINISH to awaiting confirmation, canceled and
     * completed. Any value outside these seven gives an empty string. orderStatus must be set
     * first, since a switch on a null enum throws NullPointerException.
     */
    public String getOrderStatusStr() {
        String status = "";
        switch (orderStatus) {
            case RECEIVED:
                status = "待接货";
                break;
            case PICKUP:
                status = "接货中";
                break;
            case DELIVERING:
                status = "送货中";
                break;
            case ARRIVE:
                status= "已到达";
                break;
            case FINISH:
                status= "待确认";
                break;
            case CANCELED:
                status= "已取消";
                break;
            case DONE:
                status= "已完成";
                break;
            default:
                break;
        }
        return status;
    }

    public OrderCancelInfo getOrderCancel() {
        return orderCancel;
    }

    public CommentInfo getUserComment() {
        return userComment;
    }

    public CommentInfo getDriverComment() {
        return driverComment;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getWlOrderNo() {
        return wlOrderNo;
    }

    public void setWlOrderNo(String wlOrderNo) {
        this.wlOrderNo = wlOrderNo;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }


    /**
     * Keyed by field name and settable, so callers can record a change state separately from
     * orderStatus.
     */
    private OrderChangeStatus orderChangeStatus;


    public OrderChangeStatus getOrderChangeStatus() {
        return orderChangeStatus;
    }

    public void setOrderChangeStatus(OrderChangeStatus orderChangeStatus) {
        this.orderChangeStatus = orderChangeStatus;
    }

    public String getDoneOrderDate() {
        return doneOrderDate;
    }
}
