/*
 * Describes a vehicle and its owner as Gson maps them: plate number, registration and first-issue
 * times, a CarType, and a nested Citizen holding a name and an ID number. Every field has a getter
 * and a setter, so the object can be filled from JSON or edited in place. carTypestr has no Gson
 * key and defaults to empty.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.CarType;

import java.io.Serializable;

public class CarOwnerInfo implements Serializable {

    /**
     * Maps the citizenStatus key rather than an owner key, so getOwner returns that value.
     */
    @SerializedName("citizenStatus")
    private String owner = "";

    @SerializedName("carPlateNo")
    private String carPlateNo = ""; //车牌号

    /**
     * Has no initializer, unlike carPlateNo, so this field and firstIssue stay null when their
     * keys are missing.
     */
    @SerializedName("carRegisterDate")
    private String carRegisterDate ; //车辆注册时间

    @SerializedName("firstIssue")
    private String firstIssue; //首次发证时间

    /**
     * Starts as an empty Citizen, so getCitizen returns non-null unless setCitizen or the JSON
     * sets it to null.
     */
    @SerializedName("citizen")
    private Citizen citizen = new Citizen();

    /**
     * An inner class rather than a static one: creating one needs an enclosing instance, as in
     * info.new Citizen(), and serializing a Citizen also writes that outer object.
     */
    public class Citizen implements Serializable {
        @SerializedName("name")
        private String name = ""; //用户名称

        @SerializedName("idCardNum")
        private String idCardNum = ""; //身份证号

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }
    }

    @SerializedName("type")
    private CarType type = null; //车辆类型

    private String carTypestr = "";

    public String getCarRegisterDate() {
        return carRegisterDate;
    }

    public void setCarRegisterDate(String carRegisterDate) {
        this.carRegisterDate = carRegisterDate;
    }

    public String getFirstIssue() {
        return firstIssue;
    }

    public void setFirstIssue(String firstIssue) {
        this.firstIssue = firstIssue;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public Citizen getCitizen() {
        return citizen;
    }

    public void setCitizen(Citizen citizen) {
        this.citizen = citizen;
    }

    public CarType getType() {
        return type;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public String getCarTypestr() {
        return carTypestr;
    }

    public void setCarTypestr(String carTypestr) {
        this.carTypestr = carTypestr;
    }
}
