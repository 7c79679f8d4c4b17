/*
 * Holds a signed-in user's profile and session token: contact details, gender and age group, work
 * details, map id, photo, scores, nested rider and driver records, citizen verification and
 * account status. Gson fills annotated fields by their keys and the rest by field name.
 * getHeadShot puts YJOssClient.HEADURL in front of the stored file name. The two score getters
 * replace a null with zero in the field before rounding up to one decimal, so the call leaves the
 * field holding zero instead of null.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.eumn.UserStatus;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.utils.AgeGroup;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Gender;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserInfo implements Serializable {


    /**
     * Starts empty rather than null, so a missing token reads as an empty string.
     */
    @SerializedName("token")
    private String token = "";
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("gender")
    private Gender gender = null;

    /**
     * age and ageGroup come from separate keys of the same type, and only ageGroup has accessors.
     */
    @SerializedName("age")
    private AgeGroup age = null;

    @SerializedName("ageGroup")
    private AgeGroup ageGroup = null;


    @SerializedName("industry")
    private String industry = "";

    @SerializedName("company")
    private String company = "";

    @SerializedName("mapId")
    private String mapId = "";



    /**
     * No annotation, so the key is headShot. It holds the bare name without the HEADURL prefix
     * that getHeadShot adds.
     */
    private String headShot;

    @SerializedName("career")
    private String career;

    @SerializedName("driverScore")
    private BigDecimal driverScore = null;

    @SerializedName("score")
    private BigDecimal score = null;

    @SerializedName("rider")
    private RiderAndDriver rider;

    @SerializedName("driver")
    private RiderAndDriver driver;

    @SerializedName("hasPassword")
    private boolean hasPassword;

    @SerializedName("hasUserinfo")
    private boolean hasUserinfo;

    @SerializedName("citizenStatus")
    private ExamineStatues citizenStatus;

    /**
     * citizen and userStatus have no annotation and are keyed by field name. userStatus has a
     * getter only.
     */
    private Citizen citizen;

    private UserStatus userStatus;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getHeadShot() {
        // A null name gives HEADURL followed by the text null. setHeadShot takes the bare name, so
        // feeding this result back would add the prefix twice.
        return YJOssClient.HEADURL + headShot;
    }

    public void setHeadShot(String headShot) {
        this.headShot = headShot;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }


    public ExamineStatues getCitizenStatus() {
        return citizenStatus;
    }

    public void setCitizenStatus(ExamineStatues citizenStatus) {
        this.citizenStatus = citizenStatus;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public BigDecimal getScore() {
        // Unlike the PaymentInfo getters, the zero that replaces null is stored and then rounded,
        // so it reads as 0.0. A value of 4.21 reads as 4.3, and 4.2 stays 4.2.
        if (score==null){score=new BigDecimal(0);}
        return  score.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public RiderAndDriver getRider() {
        return rider;
    }

    public void setRider(RiderAndDriver rider) {
        this.rider = rider;
    }

    public RiderAndDriver getDriver() {
        return driver;
    }

    public void setDriver(RiderAndDriver driver) {
        this.driver = driver;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public boolean isHasUserinfo() {
        return hasUserinfo;
    }

    public void setHasUserinfo(boolean hasUserinfo) {
        this.hasUserinfo = hasUserinfo;
    }

    public Citizen getCitizen() {
        return citizen;
    }

    public void setCitizen(Citizen citizen) {
        this.citizen = citizen;
    }


    public BigDecimal getDriverScore() {
        // Same handling as getScore. driverScore has no setter, so only the driverScore key or a
        // direct field write fills it.
        if (driverScore==null){
            driverScore=new BigDecimal(0);
        }
        return driverScore.setScale(1, BigDecimal.ROUND_UP);
    }


    public UserStatus getUserStatus() {
        return userStatus;
    }

    /**
     * Keyed by field name, with a getter only. It stays false unless the JSON sets it.
     */
    private boolean fillFullInfo;

    public boolean isFillFullInfo() {
        return fillFullInfo;
    }

}
