/*
 * DRIVER has ordinal 0 and USER ordinal 1; there are no extra fields.
 */
package com.vallania.yjsj.utils;

/**
 * Channel of a user: the driver app or the shipper app.
 */
public enum UserType {
    DRIVER, USER
}
