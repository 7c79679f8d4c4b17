package com.vallania.yjsj.base;

/**
 * Integer codes stored in the type fields of event objects so receivers can tell cases apart;
 * BaseActivity checks NotiRefreshEvent against BASE. All twelve values are distinct, from 100 to
 * 111.
 */
public class EventBusType {

    //首页订单的类型
    public static int MAIN_ORDER=100;
    //订单详情的订单类型
    public static int ORDER_INFO=101;

    //已到达的订单
    public static int ORDER_DONE=111;

    //改变订单配送路径类型
    public static int ORDER_CHANGEPATH=106;

    //用于对部分接口请求前的通知
    public static int BASE=102;

    //订单详情的订单类型
    public static int ORDER=103;

    public static int DELIVERY_LIST_REFERSH=104;

    public static int OEDER_LIST_REFERSH=105;

    //收到信息，显示snackbar
    public static int MESSAGE_SHOW=107;

    //收到信息，不显示snackbar
    public static int MESSAGE_NO_SHOW=108;


    //订单自由运单结束，隐藏标题栏
    public static int ORDER_FREIGHT_FINISH=109;

    //退出活动事件
    public static int FINISH_ACTIVITY=110;

}
