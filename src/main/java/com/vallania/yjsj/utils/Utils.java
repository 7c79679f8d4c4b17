/*
 * Stateless static helpers for what the screens need: feedback and phone calls, unit and distance
 * text, time labels relative to the server day, masking of personal data and simple input checks.
 * SEVERTODAYTIME is the one shared value. getTime and DateUtils read it to decide what counts as
 * today, so it must be set from a server response before they run. Helpers that read the stored
 * config use a new PreferencesService each time.
 */
package com.vallania.yjsj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.vallania.yjsj.BuildConfig;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.YjwlCity;

/**
 * Helpers shared by the screens: toasts, calls, units, labels, masks and input checks.
 */
public final class Utils {

    /**
     * Server time of the last response, yyyy-MM-dd HH:mm:ss.SSS.
     */
    public static String SEVERTODAYTIME;
    public static boolean ISSHOWTSNACKBAR = true;

    private Utils() {
    }

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void call(Context context, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it, startActivity
        // throws SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Calls the service number of the stored app config.
     */
    public static void callToServer(Context context) {
        AppConfigInfo appConfigInfo = new PreferencesService(context).getAppConfig();
        // If any level of the config is missing, or the number is empty, the user gets a toast
        // instead of a call.
        if (appConfigInfo == null || appConfigInfo.getApp() == null
                || TextUtils.isEmpty(appConfigInfo.getApp().getServiceTel())) {
            shortToast(context, "暂无客服电话");
            return;
        }
        call(context, appConfigInfo.getApp().getServiceTel());
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // The inverse of dp2px, with the same half-up rounding.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A distance given in km as text: under 1 km in metres ("850米"), else in km ("12.5公里").
     */
    public static String distanceToKm(String km) {
        // Empty or null text counts as 0 km; non-numeric text throws NumberFormatException.
        double value = TextUtils.isEmpty(km) ? 0 : Double.parseDouble(km);
        // 0.85 becomes 850米. Exactly 0, and values of 1 or more, go to the km branch, so 12.46
        // gives 12.5公里.
        if (value > 0 && value < 1) {
            return Math.round(value * 1000) + "米";
        }
        return saveOneDecimal((float) value) + "公里";
    }

    /**
     * Distance from the driver, given in metres: "850m" or "1.2km".
     */
    public static String driverToShip(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        // 1234 m becomes 1.2km.
        return saveOneDecimal((float) (meters / 1000)) + "km";
    }

    /**
     * Straight-line distance in metres between two points (haversine).
     */
    public static double getDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 6371000 is the mean Earth radius in metres. Math.min(1, ...) keeps rounding error from
        // pushing asin outside its domain.
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * The supported city of a located city code (the city's area code, as the location gives it),
     * or null when the city is not supported.
     */
    public static YjwlCity getCitie(String cityCode, PreferencesService preferencesService) {
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        if (TextUtils.isEmpty(cityCode) || appConfigInfo == null || appConfigInfo.getSupportCities() == null) {
            return null;
        }
        for (YjwlCity city : appConfigInfo.getSupportCities()) {
            // Exact string match against the config's city codes; the first match wins.
            if (cityCode.equals(city.getCityCode())) {
                return city;
            }
        }
        return null;
    }

    public static String getStrCarType(CarType carType) {
        if (carType == null) {
            return "";
        }
        switch (carType) {
            case E_BIKE:
                return "电动车";
            case S_MINIBUS:
                return "小面包车";
            case M_MINBUS:
                return "中面包车";
            case S_TRUCK:
                return "小货车";
            case M_TRUCK:
                return "中货车";
            default:
                // Reached only by a constant that has no case above.
                return "";
        }
    }

    /**
     * Appointment time: 今天/明天 (by server time) or MM-dd, then HH:mm.
     */
    public static String getTime(String aptTime) {
        DateHelper dateHelper = new DateHelper(aptTime);
        // For example, an appointment at 10:30 on the server's next day reads 明天 10:30.
        String day = dateHelper.getY_M_D();
        String title = dateHelper.getM_D();
        if (day.equals(new DateHelper(SEVERTODAYTIME).getY_M_D())) {
            title = "今天";
        } else if (day.equals(new DateHelper(DateUtils.getFetureDateYmd(1)).getY_M_D())) {
            title = "明天";
        }
        return title + " " + dateHelper.getHs();
    }

    public static String getRealString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Real name with all but the first character masked.
     */
    public static String getName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Keeps the first character and replaces each further one: ABC becomes A**.
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * ID card number with all but the first and last four characters masked.
     */
    public static String getIdCardNum(String idCardNum) {
        // Strings of 8 or fewer characters come back unmasked. An 18-character number keeps 4
        // characters at each end and masks the 10 in between.
        if (idCardNum == null || idCardNum.length() <= 8) {
            return getRealString(idCardNum);
        }
        StringBuilder sb = new StringBuilder(idCardNum.substring(0, 4));
        for (int i = 4; i < idCardNum.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCardNum.substring(idCardNum.length() - 4)).toString();
    }

    /**
     * Phone number with the middle four digits masked: 138****1234.
     */
    public static String phoneStar(String phone) {
        // Numbers shorter than 11 characters come back unchanged; longer ones keep everything from
        // the eighth character on.
        if (phone == null || phone.length() < 11) {
            return getRealString(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String saveOneDecimal(float value) {
        // Locale.US forces a dot as the decimal separator, whatever the device locale.
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    public static boolean isMobileNO(String phone) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Holds both digits and letters.
     */
    public static boolean isPassword(String password) {
        // Only needs one digit and one letter somewhere in the string; this check does not limit
        // length or other characters.
        return password != null && password.matches("^(?=.*\\d)(?=.*[A-Za-z]).+$");
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Suffix of the driver's push id (hashed with the phone number).
     */
    public static String getDriverMsgId() {
        // Built from a fixed word and the build's API_SING value, so the result depends on the
        // build configuration.
        return "driver" + BuildConfig.API_SING;
    }

    /**
     * Prefix of the user's push id (put before the phone number).
     */
    public static String getUserMsgId() {
        return "user" + BuildConfig.API_SING;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view to get the window token; when nothing has focus, the keyboard is
        // left as it is.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Whether an app with this package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears the dim flag; any other value turns it on.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // setAttributes applies the changed alpha and flags to the window.
        activity.getWindow().setAttributes(lp);
    }
}
