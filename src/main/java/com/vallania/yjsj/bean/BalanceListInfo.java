/*
 * Record of one balance entry in which only id, balance, incomeExpensesType and createDate carry
 * explicit Gson keys. With no setters, fields are filled by deserialization writing them directly.
 * When a value is absent, id stays 0 and createDate and cardNo stay empty, while balance, the
 * type, payChannel and comment stay null.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.IncomeExpensesType;

import java.io.Serializable;
import java.math.BigDecimal;

public class BalanceListInfo implements Serializable {

    @SerializedName("id")
    private int id = 0; // 流水ID

    @SerializedName("balance")
    private BigDecimal balance;

    @SerializedName("incomeExpensesType")
    private IncomeExpensesType incomeExpensesType = null;

    @SerializedName("createDate")
    private String createDate  = "";

    private String cardNo = "";
    /**
     * The fees are doubles while balance is a BigDecimal, so sums that mix them lose BigDecimal's
     * exact decimals.
     */
    private double serviceFee;
    private double sumFee;
    private String payChannel;
    private String comment;

    public int getId() {
        return id;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Despite its status-like name, this returns the incomeExpensesType field, which is null when
     * the entry carried no type.
     */
    public IncomeExpensesType getIncomeExpensesStatus() {
        return incomeExpensesType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getSumFee() {
        return sumFee;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getComment() {
        return comment;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getServiceFee() {
        return serviceFee;
    }
}
