/*
 * Describes one vehicle type for display: a name, a CarType, an image reference, and three
 * title/value string pairs for load, size and volume. All strings default to empty and type
 * defaults to null, and each field has a plain getter and setter.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.CarType;

import java.io.Serializable;

public class CarTypeInfo implements Serializable {

    /**
     * The fields are package-private, so same-package code can read or change them without the
     * accessors.
     */
    String name =""; // 车辆类型
    CarType type = null;
    String img = ""; // 车辆类型图片
    String loadTitle =""; // 可载重量
    /**
     * Paired with loadTitle, and like the other values it is text, so nothing here parses or
     * checks it as a number.
     */
    String loadValue = "";
    String sizeTitle = ""; // 车辆尺寸（mm）
    String sizeValue = "";
    String volumeTitle = ""; // 车辆容积（m³）
    String volumeValue = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CarType getType() {
        return type;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLoadTitle() {
        return loadTitle;
    }

    public void setLoadTitle(String loadTitle) {
        this.loadTitle = loadTitle;
    }

    public String getLoadValue() {
        return loadValue;
    }

    public void setLoadValue(String loadValue) {
        this.loadValue = loadValue;
    }

    public String getSizeTitle() {
        return sizeTitle;
    }

    public void setSizeTitle(String sizeTitle) {
        this.sizeTitle = sizeTitle;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }

    public String getVolumeValue() {
        return volumeValue;
    }

    public void setVolumeValue(String volumeValue) {
        this.volumeValue = volumeValue;
    }
}
