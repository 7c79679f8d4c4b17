/*
 * Holds two int values, calling and complain; only calling has a setter, and both default to 0.
 */
package com.vallania.yjsj.bean;

public class OrderExpiredTimeInfo {
    private int calling;
    private int complain;

    public int getComplain() {
        return complain;
    }

    public int getCalling() {
        return calling;
    }

    public void setCalling(int calling) {
        this.calling = calling;
    }
}
