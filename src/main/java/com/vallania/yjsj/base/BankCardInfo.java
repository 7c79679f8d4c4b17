/*
 * A bound bank card as shown in the card list. Only select can be changed; the other fields have
 * no setters.
 */
package com.vallania.yjsj.base;

import java.io.Serializable;

/**
 * A bound bank card. select is a client-side flag of the card list.
 */
public class BankCardInfo implements Serializable {
    private int id;
    private String bankName;
    private String bankCode;
    private String end4Nums;
    /**
     * Marks the card picked in the list; it is false until setSelect is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getEnd4Nums() {
        return end4Nums;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
