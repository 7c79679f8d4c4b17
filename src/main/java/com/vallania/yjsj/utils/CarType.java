/*
 * Utils.getStrCarType gives each constant its label; a new constant needs a case there.
 */
package com.vallania.yjsj.utils;

/**
 * 车型: 电动车, 小面包车, 中面包车, 小货车, 中货车.
 */
public enum CarType {
    E_BIKE, S_MINIBUS, M_MINBUS, S_TRUCK, M_TRUCK
}
