/*
 * Read-only supported city. adCode and cityCode are kept as strings, which keeps a leading zero
 * such as the one in 0871.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * A city the service runs in: its adcode (e.g. 530100), city code (its area code, e.g. 0871) and name.
 */
public class YjwlCity implements Serializable {
    private String adCode;
    private String cityCode;
    private String name;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }
}
