/*
 * Three payment states; UNPAID has ordinal 0 and FAIL ordinal 2.
 */
package com.vallania.yjsj.utils;

/**
 * 支付状态: not paid yet, paid, payment failed.
 */
public enum PaymentStatus {
    UNPAID, SUCCESS, FAIL
}
