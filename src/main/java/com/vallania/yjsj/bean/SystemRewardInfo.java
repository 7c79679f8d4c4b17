/*
 * Pairs one reward item with an int type and a message count, both starting at zero. The class
 * only stores and returns them and attaches no meaning to the type values.
 */
package com.vallania.yjsj.bean;

public class SystemRewardInfo {
    private  int type=0;
    private SystemRewardItemInfo itemInfo;
    private int msgCount=0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SystemRewardItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(SystemRewardItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
