package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.UserType;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommentInfo implements Serializable {

    @SerializedName("userType")
    private UserType userType;
    @SerializedName("star")
    private int star;
    @SerializedName("content")
    private String content;
    @SerializedName("tags")
    private String tags;
    @SerializedName("score")
    private BigDecimal score = null;
    @SerializedName("createDate")
    private String createDate;

    public UserType getUserType() {
        return userType;
    }

    public int getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    /**
     * A null score is replaced by 0 and stored, so later calls also return 0.0. setScale(1) has no
     * rounding mode: 4 becomes 4.0, but 4.25 throws ArithmeticException.
     */
    public BigDecimal getScore() {
        if (score == null) {
            score = new BigDecimal(0);
        }
        return score.setScale(1);
    }

    public String getCreateDate() {
        return createDate;
    }
}
