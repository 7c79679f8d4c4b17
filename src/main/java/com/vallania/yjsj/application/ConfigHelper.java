/*
 * Holds one shared constant, PAGE_SIZE, set to 10.
 */
package com.vallania.yjsj.application;

public interface ConfigHelper {

    int PAGE_SIZE = 10;
}
