/*
 * List-row form of a delivery order with private Gson-keyed fields and no accessors, so only
 * reflection, as Gson uses it, reads or writes them. Unlike MyDeliveryInfo, distance and the fee
 * fields are strings here, and it carries three separate statuses: orderStatus, paymentStatus and
 * a plain string status.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;

public class MyDeliveryListInfo {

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
    private String distance = ""; //路径距离

    @SerializedName("deliveryFee")
    private String deliveryFee = "";

    @SerializedName("tipFee")
    private String tipFee = ""; //小费

    @SerializedName("orderFee")
    private String orderFee = ""; //订单费用

    @SerializedName("user")
    private UserInfo user = null; //用户

    @SerializedName("vehicleType")
    private CarType vehicleType = null; //运力车型

    @SerializedName("serviceFee")
    private String serviceFee = "";//服务费

    @SerializedName("orderStatus")
    private OrderStatus orderStatus = null; //配送状态

    @SerializedName("paymentStatus")
    private PaymentStatus paymentStatus = null;

    /**
     * A String beside the two enum statuses, and nothing here keeps it in step with them.
     */
    @SerializedName("status")
    private String status = ""; //订单状态
}
