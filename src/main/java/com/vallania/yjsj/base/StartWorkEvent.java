/*
 * Event carrying a type code and, optionally, a message and a NotificationInfo, read through
 * getters.
 */
package com.vallania.yjsj.base;

import com.vallania.yjsj.bean.NotificationInfo;

public class StartWorkEvent {

    private int choiceType=0;


    private String message;

    private NotificationInfo info;

    /**
     * Only the type is set; message and info stay null for events from this constructor.
     */
    public StartWorkEvent(String mselectData, int type) {
        this.choiceType = type;

    }

    public StartWorkEvent(String message, NotificationInfo info,int type) {
        this.choiceType = type;
        this.message=message;
        this.info=info;

    }

    public String getMessage() {
        return message;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public NotificationInfo getInfo() {
        return info;
    }
}
