/*
 * MALE is declared first, so its ordinal is 0 and FEMALE's is 1.
 */
package com.vallania.yjsj.utils;

/**
 * 性别, in the order of the sex picker.
 */
public enum Gender {
    MALE, FEMALE
}
