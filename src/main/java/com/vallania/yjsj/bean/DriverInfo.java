package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * 接单司机 of an order.
 */
public class DriverInfo implements Serializable {
}
