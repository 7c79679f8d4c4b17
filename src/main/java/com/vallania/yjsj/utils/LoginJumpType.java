/*
 * There is only one constant, MAIN, so every value of this type is MAIN.
 */
package com.vallania.yjsj.utils;

/**
 * Where the login screen goes after a login.
 */
public enum LoginJumpType {
    MAIN
}
