/*
 * Holds a user's wallet: ids, balance, minimum amount, withdrawal terms and the bound debit card.
 * getBalance turns null into zero and rounds down to one decimal, while withdrawRate is returned
 * as stored and may be null. The card type is a non-static inner class, so each DebitCardBean
 * keeps a reference to a WalletInfo and is created as wallet.new DebitCardBean().
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WalletInfo   implements Serializable {

    @SerializedName("id")
    private long id = 0;
    @SerializedName("userId")
    private long userId = 0;
    @SerializedName("balance")
    private BigDecimal balance = null;
    /**
     * The JSON key money fills miniMoney, and getMoney and getMiniMoney both return this same
     * value.
     */
    @SerializedName("money")
    private  int miniMoney;
    private boolean freeWithdraw;
    /**
     * No annotation and no null guard, so getWithdrawRate returns null when the key is absent and
     * callers must check it before doing arithmetic.
     */
    private BigDecimal  withdrawRate=null;

    /**
     * getWithdrawDays returns this list itself, not a copy, so changes a caller makes to it alter
     * the wallet.
     */
    private List<String> withdrawDays;


    public int getMoney() {
        return miniMoney;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Null is stored back as zero before rounding. Rounding is toward zero, so a balance of
     * 10.09 is shown as 10.0 and never more than the wallet holds.
     */
    public BigDecimal getBalance() {
        // Zero is stored back into the field, so later reads skip this branch.
        if (balance==null){
            balance=new BigDecimal(0);
        }
        return  balance.setScale(1, BigDecimal.ROUND_DOWN);
    }


    private  DebitCardBean debitCard;

    public DebitCardBean getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(DebitCardBean debitCard) {
        this.debitCard = debitCard;
    }

    /**
     * Being an inner non-static class, it holds a hidden reference to its WalletInfo, and
     * serializing a card also writes that enclosing wallet.
     */
    public class DebitCardBean  implements Serializable {

        private int id;
        private String bankName;
        private String bankCode;
        private String end4Nums;
        private String cardholder;
        private String bindDate;
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCardholder() {
            return cardholder;
        }

        public void setCardholder(String cardholder) {
            this.cardholder = cardholder;
        }

        public String getBindDate() {
            return bindDate;
        }

        public void setBindDate(String bindDate) {
            this.bindDate = bindDate;
        }

        public String getEnd4Nums() {
            return end4Nums;
        }

        public void setEnd4Nums(String end4Nums) {
            this.end4Nums = end4Nums;
        }
    }


    public List<String> getWithdrawDays() {
        return withdrawDays;
    }

    public void setWithdrawDays(List<String> withdrawDays) {
        this.withdrawDays = withdrawDays;
    }
    public boolean isFreeWithdraw() {
        return freeWithdraw;
    }

    public BigDecimal getWithdrawRate() {
        return withdrawRate;
    }

    public int getMiniMoney() {
        return miniMoney;
    }
}
