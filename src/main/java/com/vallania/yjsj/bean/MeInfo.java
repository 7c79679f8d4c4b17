/*
 * Profile summary holding identity and personal fields, counts, an int score and a BigDecimal
 * total amount. There are no setters, so the fields are filled by writing to them directly.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MeInfo implements Serializable {

    private int id;
    private String nickname;
    private String phone;
    private int score;
    private String gender;
    private String ageGroup;
    private String company;
    private String career;
    private String industry;
    private String headShot;
    private int count;
    private BigDecimal totalAmount = null;
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getScore() {
        return score;
    }

    public String getGender() {
        return gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getCompany() {
        return company;
    }

    public String getCareer() {
        return career;
    }

    public String getIndustry() {
        return industry;
    }

    public String getHeadShot() {
        return headShot;
    }

    public int getCount() {
        return count;
    }

    /**
     * Replaces a null total with zero and stores it, then returns a copy rounded away from zero to
     * one decimal while the stored value stays unrounded: 12.34 gives 12.4, 5 gives 5.0 and -1.21
     * gives -1.3.
     */
    public BigDecimal getTotalAmount() {
        if (totalAmount == null) {
            totalAmount = new BigDecimal(0.0);
        }
        return totalAmount.setScale(1, BigDecimal.ROUND_UP);
    }

    public int getCommentCount() {
        return commentCount;
    }
}
