/*
 * Holds the app-wide settings that other screens read. Most parts are returned as they were
 * parsed, so a part missing from the response comes back null. Only getVehicleList builds a fresh
 * list on each call, decoding the vehicle field whether it came as a JSON string or as an array.
 * The nested beans describe the terms pages, the banks and the app update.
 */
package com.vallania.yjsj.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config of core/app: terms pages, banks, vehicle types, supported cities, comment and
 * cancel tags, and the app section (update of the Android app, service phone).
 */
public class AppConfigInfo {
    private List<TermsBean> terms;
    private List<BankListBean> bankList;
    /**
     * The server sends the vehicle list as a JSON string holding an array (an array is read too).
     */
    private JsonElement vehicleList;
    private List<YjwlCity> supportCities;
    private List<String> orderCommentDriverTags;
    private List<String> orderCancelDriverTags;
    private AppBean app;

    public List<TermsBean> getTerms() {
        return terms;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public List<CarTypeInfo> getVehicleList() {
        // An absent or JSON-null field gives an empty list instead of null, so callers can loop
        // over the result directly.
        if (vehicleList == null || vehicleList.isJsonNull()) {
            return new ArrayList<>();
        }
        // A string such as [{...}] is parsed into its array first, and an array is used as it is.
        // The parsing runs again on every call.
        JsonElement array = vehicleList.isJsonPrimitive()
                ? new JsonParser().parse(vehicleList.getAsString()) : vehicleList;
        // The anonymous TypeToken keeps the element type, so Gson builds CarTypeInfo objects
        // instead of maps.
        return new Gson().fromJson(array, new TypeToken<List<CarTypeInfo>>() {
        }.getType());
    }

    public List<YjwlCity> getSupportCities() {
        return supportCities;
    }

    public List<String> getOrderCommentDriverTags() {
        return orderCommentDriverTags;
    }

    public List<String> getOrderCancelDriverTags() {
        return orderCancelDriverTags;
    }

    public AppBean getApp() {
        return app;
    }

    public static class TermsBean {
        private String key;
        private String name;
        private String url;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class BankListBean {
        private String bankCode;
        private String bankName;
        private String bankIcon;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankIcon() {
            return bankIcon;
        }
    }

    public static class AppBean {
        /**
         * Named android to match the key of the section; Gson maps fields by name.
         */
        private UserUpdateBean android;
        private String serviceTel;

        public UserUpdateBean getAndroid() {
            return android;
        }

        public String getServiceTel() {
            return serviceTel;
        }
    }

    /**
     * The latest Android app: its version code, whether the update is forced, where to download
     * it and what it brings.
     */
    public static class UserUpdateBean {
        private int versionCode;
        private boolean forceUpdate;
        private String url;
        private String desc;

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }
}
