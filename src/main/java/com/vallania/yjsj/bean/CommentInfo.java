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
     * A null score is replaced by 0 and stored, so later calls also return 0.0. The score is rounded
     * up to one decimal, as UserInfo does: 4 becomes 4.0 and 4.25 becomes 4.3.
     */
    public BigDecimal getScore() {
        if (score == null) {
            score = new BigDecimal(0);
        }
        return score.setScale(1, BigDecimal.ROUND_UP);
    }

    public String getCreateDate() {
        return createDate;
    }
}
