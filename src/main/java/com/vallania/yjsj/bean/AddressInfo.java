/*
 * Read-only address of an order, with its map point and contact phone; none of the fields has a
 * setter.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * An address of an order: where the goods are shipped from or delivered to.
 */
public class AddressInfo implements Serializable {
    private String city;
    private String province;
    private String mapAddress;
    private String subAddress;
    private String detailAddress;
    private String phone;
    /**
     * lat and lon are in degrees and stay 0 when never filled.
     */
    private double lat;
    private double lon;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getPhone() {
        return phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
