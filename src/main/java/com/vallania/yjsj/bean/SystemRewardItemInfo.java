/*
 * Holds one reward message: two amounts, text, creation time and an int message type. Each amount
 * getter returns BigDecimal.ZERO for null and otherwise rounds up to one decimal, so 5.01 reads as
 * 5.1.
 */
package com.vallania.yjsj.bean;

import java.math.BigDecimal;

public class SystemRewardItemInfo {
    private BigDecimal amount=null;
    private BigDecimal feeAmount=null;
    private String content;
    private String createTime;
    private int msgType;

    public BigDecimal getAmount() {
        return amount==null?BigDecimal.ZERO:amount.setScale(1, BigDecimal.ROUND_UP);
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount==null?BigDecimal.ZERO:feeAmount.setScale(1, BigDecimal.ROUND_UP);
    }
}
