/*
 * Write-only request body for editing a profile. Unlike SetUserInfo it has no password, but it
 * adds company and career. Fields never set stay null.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.AgeGroup;
import com.vallania.yjsj.utils.Gender;

/**
 * Body of a user profile update.
 */
public class UpdateUserInfo {
    private String nickname;
    private Gender gender;
    private AgeGroup age;
    private String industry;
    private String company;
    private String career;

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

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCareer(String career) {
        this.career = career;
    }
}
