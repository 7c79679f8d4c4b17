/*
 * Write-only pair of a phone number and the code entered for it.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * A phone number with the SMS code sent to it.
 */
public class SmsCodeInfo implements Serializable {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
