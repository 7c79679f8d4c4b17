/*
 * NONE is the state when no route change was requested; the ordinals run from 0 to 3.
 */
package com.vallania.yjsj.utils;

/**
 * State of a route change request of an order.
 */
public enum OrderChangeStatus {
    NONE, SUBMIT, AGREE, DISAGREE
}
