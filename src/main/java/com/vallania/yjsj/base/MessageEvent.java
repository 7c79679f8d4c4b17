/*
 * Event with two shapes: one constructor fills selectId and carType, the other fills selectData
 * and choiceType, and the other fields keep their defaults of 0 or null.
 */
package com.vallania.yjsj.base;

import com.vallania.yjsj.utils.CarType;

public class MessageEvent {

    /**
     * Stays 0 for events built with the id and car type constructor.
     */
    private int choiceType=0;


    private String selectData;

    private CarType carType;


    private int selectId;

    /**
     * choiceType stays 0 and selectData stays null here.
     */
    public MessageEvent(int mselectId, CarType mcarType) {
        this.selectId = mselectId;
        this.carType = mcarType;

    }

    public MessageEvent(String mselectData, int type) {
        this.selectData = mselectData;
        this.choiceType = type;

    }


    public CarType getCarType() {
        return carType;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public String getSelectData() {
        return selectData;
    }

    public void setSelectData(String selectData) {
        this.selectData = selectData;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public int getSelectId() {
        return selectId;
    }
}
