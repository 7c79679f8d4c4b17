/*
 * Nine order states, declared from placed through done, followed by canceled and expired.
 */
package com.vallania.yjsj.utils;

/**
 * 运单状态.
 */
public enum OrderStatus {
    PLACED, RECEIVED, PICKUP, DELIVERING, ARRIVE, FINISH, DONE, CANCELED, EXPIRED
}
