/*
 * Record of a cancellation holding the date and reason as strings, the tags, and a UserType, each
 * filled from its Gson key.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.UserType;

import java.io.Serializable;

public class OrderCancelInfo implements Serializable {

    /**
     * Kept as raw text, since nothing here parses the date.
     */
    @SerializedName("cancelDate")
    private String cancelDate;

    @SerializedName("cancelReason")
    private String cancelReason;

    @SerializedName("tags")
    private String tags;

    @SerializedName("userType")
    private UserType userType;

    public String getCancelDate() {
        return cancelDate;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getTags() {
        return tags;
    }

    public String getCancelReason() {
        return cancelReason;
    }
}
