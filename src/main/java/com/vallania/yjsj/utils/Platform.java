/*
 * The single constant's name, Android, is the platform value itself.
 */
package com.vallania.yjsj.utils;

/**
 * Platform sent with the device info of a login.
 */
public enum Platform {
    Android
}
