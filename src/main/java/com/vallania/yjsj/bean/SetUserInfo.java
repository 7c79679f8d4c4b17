/*
 * Write-only request body filled through setters. Gender and age are enums, so only their fixed
 * choices can be sent. Fields never set stay null.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.AgeGroup;
import com.vallania.yjsj.utils.Gender;

/**
 * Body of the first-time user setup.
 */
public class SetUserInfo {
    private String password;
    private String nickname;
    private Gender gender;
    private AgeGroup age;
    private String industry;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setAge(AgeGroup age) {
        this.age = age;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
