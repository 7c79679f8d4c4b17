package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * A city the service runs in: its adcode (e.g. 530100) and name.
 */
public class YjwlCity implements Serializable {
    private String adCode;
    private String name;

    public String getAdCode() {
        return adCode;
    }

    public String getName() {
        return name;
    }
}
