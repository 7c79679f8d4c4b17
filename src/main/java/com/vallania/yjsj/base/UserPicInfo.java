/*
 * Holds eight image strings with getters only. With no setters and no constructor arguments, the
 * private fields can be filled only by reflection, for example by a JSON library. Otherwise every
 * getter returns null.
 */
package com.vallania.yjsj.base;

public class UserPicInfo {

    private String handheldImg;

    private String carImage1;

    private String carImage2;

    private String frontImg;

    private String vlImage2;

    private String idCardFrontImg;

    private String idCardBackImg;

    private String vlImage1;



    public String getHandheldImg() {
        return handheldImg;
    }

    public String getCarImage1() {
        return carImage1;
    }

    public String getCarImage2() {
        return carImage2;
    }

    public String getFrontImg() {
        return frontImg;
    }

    public String getVlImage2() {
        return vlImage2;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public String getVlImage1() {
        return vlImage1;
    }
}
