/*
 * Wraps one private SharedPreferences file and offers typed getters and setters per key. A missing
 * string comes back empty. The config and time-limit JSON are parsed with a shared Gson and come
 * back null when unset. Booleans default to false and the receive type to 0. Every write uses
 * apply(), so it lands in memory at once and reaches disk later.
 */
package com.vallania.yjsj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.OrderExpiredTimeInfo;
import com.vallania.yjsj.bean.UserInfo;

/**
 * The app's stored settings: login token, user info JSON, last account, app config JSON, order
 * time limits, first-login and work flags and the order receive type.
 */
public class PreferencesService {
    /**
     * Every instance opens the same file, so a value written through one instance is seen by the
     * others in the same process.
     */
    private static final String NAME = "yjsj";
    private static final String TOKEN = "token";
    private static final String USER_INFO = "userInfo";
    private static final String ACCOUNT = "account";
    private static final String APP_CONFIG = "appConfig";
    private static final String ORDER_VALID_TIME = "orderValidTime";
    private static final String FIRST_LOGIN = "firstLogin";
    private static final String IS_WORK = "isWork";
    private static final String RECIVER_ORDER_TYPE = "reciverOrderType";

    private SharedPreferences preferences;
    private Gson gson = new Gson();

    public PreferencesService(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        // apply() writes to disk asynchronously and reports no failure. A read right afterwards
        // still sees the new value, because the in-memory map is updated first.
        preferences.edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        String token = preferences.getString(TOKEN, "");
        // Never returns null, so callers can build request bodies from it without a check.
        return token == null ? "" : token;
    }

    public void saveUserInfo(String userInfo) {
        preferences.edit().putString(USER_INFO, userInfo).apply();
    }

    public String getUserInfo() {
        return preferences.getString(USER_INFO, "");
    }

    public UserInfo getUser() {
        // Parses whatever getUserInfo holds, so it is only as current as the last saveUserInfo.
        return gson.fromJson(getUserInfo(), UserInfo.class);
    }

    /**
     * Logs the user out of the stored state: token and user info go, the account stays.
     */
    public void cleanUserInfo() {
        preferences.edit().remove(TOKEN).remove(USER_INFO).apply();
    }

    public void saveAccount(String account) {
        preferences.edit().putString(ACCOUNT, account).apply();
    }

    public String getAccount() {
        return preferences.getString(ACCOUNT, "");
    }

    public void saveAppConfig(String json) {
        preferences.edit().putString(APP_CONFIG, json).apply();
    }

    /**
     * The stored app config, or null when none was saved.
     */
    public AppConfigInfo getAppConfig() {
        String json = preferences.getString(APP_CONFIG, "");
        // The empty check turns a missing key into null instead of passing Gson an empty string.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, AppConfigInfo.class);
    }

    public void setOrderValidTime(String json) {
        preferences.edit().putString(ORDER_VALID_TIME, json).apply();
    }

    /**
     * The stored order time limits, or null when none was saved.
     */
    public OrderExpiredTimeInfo getOrderValidTime() {
        String json = preferences.getString(ORDER_VALID_TIME, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, OrderExpiredTimeInfo.class);
    }

    public void saveFirstLogin(boolean firstLogin) {
        preferences.edit().putBoolean(FIRST_LOGIN, firstLogin).apply();
    }

    public boolean getFirstLogin() {
        // Returns false when nothing was ever saved.
        return preferences.getBoolean(FIRST_LOGIN, false);
    }

    public void saveIsWork(boolean isWork) {
        preferences.edit().putBoolean(IS_WORK, isWork).apply();
    }

    public boolean isWork() {
        return preferences.getBoolean(IS_WORK, false);
    }

    /**
     * 0 no orders, 1 rider orders, 2 driver orders.
     */
    public void saveReciverOrderType(int type) {
        preferences.edit().putInt(RECIVER_ORDER_TYPE, type).apply();
    }

    public int getReciverOrderType() {
        // Returns 0 when nothing was ever saved.
        return preferences.getInt(RECIVER_ORDER_TYPE, 0);
    }
}
