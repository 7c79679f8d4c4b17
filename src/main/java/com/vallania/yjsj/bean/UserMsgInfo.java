/*
 * Holds two message counts as Integer, so each stays null rather than zero until set.
 */
package com.vallania.yjsj.bean;

public class UserMsgInfo {
    private   Integer sysMsgNum ;
    private   Integer detailMsgNum ;

    public Integer getSysMsgNum() {
        return sysMsgNum;
    }

    public Integer getDetailMsgNum() {
        return detailMsgNum;
    }
}
