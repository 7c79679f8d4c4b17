/*
 * Holds a car type, a plate number and three image references, all of them readable; only carType
 * has a setter, so the others keep whatever is written into the fields directly, or null.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.CarType;

import java.io.Serializable;

public class JoinDriverInfo implements Serializable {

    private CarType carType;
    private String plateNo;
    private String vlImage1;
    private String carImage1;
    private String dlImage;

    public String getPlateNo() {
        return plateNo;
    }

    public CarType getCarType() {
        return carType;
    }

    public String getVlImage1() {
        return vlImage1;
    }

    public String getCarImage1() {
        return carImage1;
    }

    public String getDlImage() {
        return dlImage;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }
}
