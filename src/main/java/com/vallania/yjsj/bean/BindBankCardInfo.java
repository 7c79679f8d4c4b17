/*
 * Write-only holder for binding a bank card: setters fill the bank code, card number, cardholder
 * and a nested SMS code object, each tied to its annotated Gson key, and nothing in this class
 * reads them back.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindBankCardInfo implements Serializable {

    @SerializedName("bankCode")
    private String bankCode = ""; // 银行代码

    @SerializedName("cardNum")
    private String cardNum = ""; // 银行卡号

    @SerializedName("cardholder")
    private String cardholder = ""; // 持卡人姓名

    /**
     * Stays null until setSmsCode is called, unlike the three strings, which default to empty.
     */
    @SerializedName("smsCode")
    private SmsCodeInfo smsCode = null; // 短信验证码

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    public void setSmsCode(SmsCodeInfo smsCode) {
        this.smsCode = smsCode;
    }

}
