/*
 * Six birth-decade groups; reordering the constants changes their ordinal positions.
 */
package com.vallania.yjsj.utils;

/**
 * 年龄段, in the order of the age picker (50后 .. 00后).
 */
public enum AgeGroup {
    FIVE_0, SIX_0, SEVEN_0, EIGHT_0, NINE_0, ZERO_0
}
