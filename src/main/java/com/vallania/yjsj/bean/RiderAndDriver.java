/*
 * Describes a rider's or driver's verification record: review status, score, vehicle type,
 * comments, license and vehicle photos, document dates, plate number, owner and a count. The photo
 * getters put the HeadUrl prefix in front of the stored file name. A stored a.jpg reads back as
 * that prefix plus a.jpg, and a null name reads as the prefix plus the text null.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.ExamineStatues;

import java.io.Serializable;

public class RiderAndDriver implements Serializable {

    /**
     * Both photo getters use this prefix. The setters store names without it, so passing a
     * getter's result back to a setter would add the prefix twice.
     */
    private String HeadUrl = "http://images.example/";
    private ExamineStatues status;

    private int score;

    private CarType type;

    private String comments;

    public void setStatus(ExamineStatues status) {
        this.status = status;
    }

    public ExamineStatues getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public CarType getType() {
        return type;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public String getDrivingLicenseImg() {
        return HeadUrl+drivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public String getVehicleImg() {
        return HeadUrl+vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    private String drivingLicenseImg;

    private String vehicleImg;
    private String issueDate;
    private String registerDate;
    private String plateNo;
    private String owner;

    public int getCount() {
        return count;
    }


    /**
     * No setter exists, so count stays 0 unless the field is written directly.
     */
    private int count;

}
