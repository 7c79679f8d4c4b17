/*
 * Real-name data: name and idCardNum can be set by the client, while comments is only read back.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * Real-name verification of a user; comments holds the reason of a failed review.
 */
public class Citizen implements Serializable {
    private String name;
    private String idCardNum;
    private String comments;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getComments() {
        return comments;
    }
}
