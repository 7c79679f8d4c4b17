/*
 * Drives the app's start, sign-in and account screens end to end under Robolectric against the
 * BackendServer from AppRun, which is restarted from the account seed before each test. Each test
 * launches activities, fills fields, clicks views and taps dialog buttons through the helpers at
 * the bottom, then checks toasts, started intents, stored preferences and the backend's user
 * records. Network replies arrive on other threads, so every step that depends on one goes through
 * AppRun.waitUntil. AppRun.next consumes the next started intent, so screens must be taken in the
 * order the app opens them.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.PreferencesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start, sign-in and the account (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void backend() {
        // Restarts the backend with the account seed and resets the app's singletons, so each test
        // starts with the same users and no live session.
        AppRun.freshBackend("src/test/resources/seeds/account.json");
    }

    @Test
    public void splashAsksOneAtATimeThenRoutesByToken() {
        // The orderNo extra is checked to reach the login screen and, later, the main screen.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("orderNo", "YJ0001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        String[] chain = {permission.ACCESS_FINE_LOCATION, permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE};
        // The splash asks for one permission at a time in this order; feeding each grant back
        // through onRequestPermissionsResult, with the request's own code, makes it ask for the
        // next one.
        for (String perm : chain) {
            assertEquals(perm, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perm);
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                    new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // After the last grant the splash finishes and routes; with no stored token it routes to
        // login with jump type MAIN.
        AppRun.waitUntil(splash::isFinishing);
        skipPermissionRequests();
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertEquals(LoginJumpType.MAIN, login.getIntent().getSerializableExtra("loginJumpType"));
        assertEquals("YJ0001", login.getIntent().getStringExtra("orderNo"));
        // Before routing, the splash has stored the app config's terms and the order valid time.
        assertNotNull(prefs().getAppConfig().getTerms());
        assertNotNull(prefs().getOrderValidTime());

        // With a token stored and the permissions already granted, a second splash goes straight
        // to main.
        prefs().saveToken("stored");
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AppRun.waitUntil(again::isFinishing);
        skipPermissionRequests();
        assertEquals("YJ0001", AppRun.next(MainActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void deniedPermissionOffersSettingsOrClosesSplash() {
        // A first denial with no rationale to show brings a dialog with a settings button and
        // keeps the splash open; once the rationale flag is set, a second denial closes it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        String[] perms = {permission.ACCESS_FINE_LOCATION};
        splash.onRequestPermissionsResult(code, perms, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("去设置", dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(splash.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        splash.onRequestPermissionsResult(code, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void passwordSignInChecksPhoneAgreementAndPassword() {
        // The checks run in order: a seven-digit phone is refused, then the unchecked agreement,
        // then a seven-character password, then a wrong password reported by the backend; only the
        // right password opens main.
        AppRun.launch();
        LoginActivity login = AppRun.next(LoginActivity.class);
        type(login, R.id.userphone_edtxt, "1380000");
        click(login, R.id.login_main_next_btn);
        assertEquals(login.getString(R.string.login_hint_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.userphone_edtxt, "13800000001");
        click(login, R.id.login_main_next_btn);
        assertEquals(login.getString(R.string.login_hint_notice), ShadowToast.getTextOfLatestToast());

        // The agreement link opens the web page activity with a title extra and a terms URL on the
        // backend that carries a time parameter.
        click(login, R.id.acclogin_userNotice_txt);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals("用户服务协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith(AppRun.backend().baseUrl() + "/terms/yonghufuwuxieyi?time="));

        // Once the agreement is checked, the next button queries the backend and reveals the
        // password step.
        login.findViewById(R.id.acclogin_user_check).performClick();
        click(login, R.id.login_main_next_btn);
        AppRun.waitUntil(() -> login.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE);
        type(login, R.id.userpass_edtxt, "driver1");
        click(login, R.id.login_main_login_btn);
        assertEquals(login.getString(R.string.login_hint_password8), ShadowToast.getTextOfLatestToast());
        type(login, R.id.userpass_edtxt, "driver124");
        click(login, R.id.login_main_login_btn);
        AppRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.userpass_edtxt, "driver123");
        click(login, R.id.login_main_login_btn);
        AppRun.next(MainActivity.class);
        // On success the phone is stored as the account locally and the backend records a login
        // time.
        assertEquals("13800000001", prefs().getAccount());
        assertTrue(AppRun.backend().user("13800000001").has("lastLogon"));
    }

    @Test
    public void lockedDriverSeesDialogOnly() {
        // This seeded account is disabled: the next button shows a dialog with the service phone
        // number and never reveals the password step, and the dialog's call button starts an
        // intent with that number as a tel: URI.
        AppRun.launch();
        LoginActivity login = AppRun.next(LoginActivity.class);
        type(login, R.id.userphone_edtxt, "13800000004");
        login.findViewById(R.id.acclogin_user_check).performClick();
        click(login, R.id.login_main_next_btn);
        assertTrue(dialogText(dialogWith("账号已被停用")).contains("0871-65550000"));
        assertEquals(View.GONE, login.findViewById(R.id.login_password_layout).getVisibility());
        tap(ShadowDialog.getLatestDialog(), "拨打客服电话");
        assertEquals("tel:0871-65550000", shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void smsSignInLandsOnFirstSetupWhichSavesTheProfile() {
        // An account with no password signs in by SMS code and lands on first setup, which offers
        // the password fields.
        UserFirstSettingActivity setup = smsSignIn("13800000002", UserFirstSettingActivity.class);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.first_user_setpass_layout).getVisibility());
        type(setup, R.id.first_setting_password_edit, "abc12345");
        type(setup, R.id.first_setting_repassword_edit, "abc12346");
        type(setup, R.id.first_setting_nickname_edit, "李娜");
        // Mismatched passwords are refused before anything is saved.
        click(setup, R.id.first_setting_next_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(setup, R.id.first_setting_repassword_edit, "abc12345");
        // The test expects picker indexes 1, 4 and 2 to be stored as FEMALE, NINE_0 and the
        // industry asserted below.
        pick(setup, R.id.first_sex_text, 1);
        pick(setup, R.id.first_age_text, 4);
        pick(setup, R.id.first_setting_industry_txt, 2);
        assertEquals("女", ((TextView) setup.findViewById(R.id.first_sex_text)).getText().toString());
        click(setup, R.id.first_setting_next_btn);
        tap(dialogWith("设置成功"), "确定");
        AppRun.next(MainActivity.class);
        JsonObject user = AppRun.backend().user("13800000002");
        assertEquals("FEMALE", user.get("gender").getAsString());
        assertEquals("NINE_0", user.get("ageGroup").getAsString());
        assertEquals("制造业", user.get("industry").getAsString());
        // The backend keeps a hash of the new password, and the locally stored user is flagged as
        // having profile information.
        assertTrue(user.has("passwordHash"));
        assertTrue(prefs().getUser().isHasUserinfo());
    }

    @Test
    public void bothSignInsWorkOnADeviceWithoutBluetooth() {
        // With no Bluetooth adapter, SMS sign-in still reaches first setup and password sign-in
        // still reaches main; the backend records the build model as the device name.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        smsSignIn("13800000002", UserFirstSettingActivity.class);
        // Clears the stored token so the next launch routes to login instead of main.
        prefs().saveToken("");
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
        assertEquals(Build.MODEL, AppRun.backend().user("13800000001").getAsJsonObject("device").get("name").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndCanBeRetyped() {
        LoginActivity login = smsStep("13800000002");
        String code = AppRun.backend().lastSmsCode("13800000002");
        View input = login.findViewById(R.id.phonelogin_code_Input);
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        enterCode(input, code.equals("000000") ? "111111" : "000000");
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no token stored and keeps the code boxes enabled for a second try.
        assertEquals("", prefs().getToken());
        assertTrue(input.isEnabled());
        enterCode(input, code);
        AppRun.next(UserFirstSettingActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() {
        // signIn does not wait after the login click, so the login screen is still there to reach
        // the forgotten-password link.
        LoginActivity login = AppRun.signIn("13800000001", "wrong");
        click(login, R.id.acclogin_forget_txt);
        ForgetPwordActivity forget = AppRun.next(ForgetPwordActivity.class);
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0001", ((TextView) forget.findViewById(R.id.forget_phone_num_txt)).getText().toString());
        click(forget, R.id.forget_getcode_txt);
        AppRun.waitUntil(() -> forget.findViewById(R.id.forget_phone_num_tv).getVisibility() == View.VISIBLE);
        String code = AppRun.backend().lastSmsCode("13800000001");
        // Five of the six digits are refused on the device with the six-digit hint.
        type(forget, R.id.forget_code_edtxt, code.substring(0, 5));
        click(forget, R.id.forget_confirm_btn);
        assertEquals(forget.getString(R.string.forget_hint_code6), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_code_edtxt, code);
        type(forget, R.id.forget_newpass_edtxt, "newpass99");
        click(forget, R.id.forget_confirm_btn);
        tap(dialogWith("密码重置成功"), "确定");
        // After the reset dialog the app returns to login, where the new password is accepted.
        AppRun.next(LoginActivity.class);
        AppRun.signIn("13800000001", "newpass99");
        AppRun.next(MainActivity.class);
    }

    @Test
    public void settingsShowTheRightPasswordRowAndAboutUs() {
        SystemSettingActivity settings = settings("13800000001", "driver123");
        // This account has a password, so only the change-password row is shown.
        assertEquals(View.GONE, settings.findViewById(R.id.system_set_pwd_layout).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.system_change_pwd_layout).getVisibility());
        click(settings, R.id.system_yjinfo_layout);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals("关于我们", page.getStringExtra("title"));
        // The assert message carries the URL, so a failed prefix check shows the URL that was
        // actually built.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(AppRun.backend().baseUrl() + "/terms/guanyuwomen?version="));
        // Building the web activity from the same intent checks that the page loads and shows the
        // title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertTrue(AppRun.screenText(web).contains("关于我们"));
    }

    @Test
    public void passwordIsSetForAnAccountWithout() {
        // This seeded account has no password; SMS sign-in goes straight to main, and settings
        // offers only the set-password row.
        smsSignIn("13800000007", MainActivity.class);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.system_change_pwd_layout).getVisibility());
        click(settings, R.id.system_set_pwd_layout);
        PwordSetActivity set = AppRun.next(PwordSetActivity.class);
        // Letters alone are refused with the password rule hint; letters mixed with digits pass.
        type(set, R.id.pwd_ed, "abcdefgh");
        click(set, R.id.activity_set_btn);
        assertEquals(set.getString(R.string.set_pwd_hint), ShadowToast.getTextOfLatestToast());
        type(set, R.id.pwd_ed, "abcd1234");
        click(set, R.id.activity_set_btn);
        tap(dialogWith("设置成功"), "好的");
        // Setting a password sends the user back to login, where the new password then works.
        AppRun.next(LoginActivity.class);
        AppRun.signIn("13800000007", "abcd1234");
        AppRun.next(MainActivity.class);
    }

    @Test
    public void passwordIsChanged() {
        SystemSettingActivity settings = settings("13800000001", "driver123");
        click(settings, R.id.system_change_pwd_layout);
        PwordChangeActivity change = AppRun.next(PwordChangeActivity.class);
        // With the old password empty, the same rule hint is shown; a wrong old password is
        // refused by the backend; the right one leads to a re-login dialog.
        type(change, R.id.change_pwd_newpwd_ed, "driver999");
        click(change, R.id.change_pwd_confirm_btn);
        assertEquals(change.getString(R.string.set_pwd_hint), ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_pwd_oldpwd_ed, "driver000");
        click(change, R.id.change_pwd_confirm_btn);
        AppRun.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.change_pwd_oldpwd_ed, "driver123");
        click(change, R.id.change_pwd_confirm_btn);
        tap(dialogWith("请重新登录"), "确定");
        AppRun.next(LoginActivity.class);
        AppRun.signIn("13800000001", "driver999");
        AppRun.next(MainActivity.class);
    }

    @Test
    public void boundPhoneIsChangedInFourSteps() {
        // Four steps: request a code for the current number, enter it, request a code for the new
        // number, enter that. Each code is read from the backend once it has been sent.
        SystemSettingActivity settings = settings("13800000001", "driver123");
        click(settings, R.id.system_chanahe_phone_layout);
        PhoneChangeActivity change = AppRun.next(PhoneChangeActivity.class);
        // A ten-digit number is refused before any code is requested.
        type(change, R.id.phone_tv, "1380000000");
        click(change, R.id.getcode_button);
        assertEquals(change.getString(R.string.login_hint_phone), ShadowToast.getTextOfLatestToast());
        type(change, R.id.phone_tv, "13800000001");
        click(change, R.id.getcode_button);
        AppRun.waitUntil(() -> AppRun.backend().lastSmsCode("13800000001") != null);
        AppRun.waitUntil(() -> visible(change, R.id.phone_input_code) != null);
        enterCode(visible(change, R.id.phone_input_code), AppRun.backend().lastSmsCode("13800000001"));
        AppRun.waitUntil(() -> "新号码设置".equals(((TextView) change.findViewById(R.id.app_title_txt)).getText().toString()));
        ((TextView) visible(change, R.id.phone_tv)).setText("13800000099");
        visible(change, R.id.getcode_button).performClick();
        AppRun.waitUntil(() -> AppRun.backend().lastSmsCode("13800000099") != null);
        AppRun.waitUntil(() -> visible(change, R.id.phone_input_code) != null);
        enterCode(visible(change, R.id.phone_input_code), AppRun.backend().lastSmsCode("13800000099"));
        tap(dialogWith("新号码设置成功"), "确定");
        LoginActivity login = AppRun.next(LoginActivity.class);
        // Login is prefilled with the new number, the old number has no user record left, and the
        // old password works with the new number.
        assertEquals("13800000099", ((TextView) login.findViewById(R.id.userphone_edtxt)).getText().toString());
        assertNull(AppRun.backend().user("13800000001"));
        AppRun.signIn("13800000099", "driver123");
        AppRun.next(MainActivity.class);
    }

    @Test
    public void logoutReturnsToLoginAndStopsLocation() {
        SystemSettingActivity settings = settings("13800000001", "driver123");
        // Logging out clears the token and stops the location service.
        click(settings, R.id.system_logout_btn);
        AppRun.next(LoginActivity.class);
        assertEquals("", prefs().getToken());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void expiredDroppedOrLockedSessionBringsLoginWithItsMessage() {
        SystemSettingActivity settings = settings("13800000001", "driver123");
        // Moves the backend clock 25 hours ahead; the test expects the session's token to count as
        // expired after that.
        AppRun.backend().advanceClock(Duration.ofHours(25));
        click(settings, R.id.system_change_pwd_layout);
        PwordChangeActivity change = AppRun.next(PwordChangeActivity.class);
        type(change, R.id.change_pwd_newpwd_ed, "driver999");
        type(change, R.id.change_pwd_oldpwd_ed, "driver123");
        click(change, R.id.change_pwd_confirm_btn);
        AppRun.waitUntil(() -> "身份认证过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = AppRun.next(LoginActivity.class);
        assertEquals(LoginJumpType.MAIN, login.getIntent().getSerializableExtra("loginJumpType"));
        // The expiry path finishes both open screens and opens login with jump type MAIN.
        assertTrue(change.isFinishing() && settings.isFinishing());

        // A token the backend never issued gets a different message and also reopens login.
        prefs().saveToken("dropped");
        PwordSetActivity set = Robolectric.buildActivity(PwordSetActivity.class).setup().get();
        type(set, R.id.pwd_ed, "abcd1234");
        click(set, R.id.activity_set_btn);
        AppRun.waitUntil(() -> "登录信息失效，请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.next(LoginActivity.class);

        // A locked seeded account is refused at password sign-in with its own message and is sent
        // back to login.
        AppRun.signIn("13800000005", "locked456");
        AppRun.waitUntil(() -> "账号被锁，请联系客服解锁!".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.next(LoginActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static void skipPermissionRequests() {
        // Consumes queued intents that name no component, so the next AppRun.next sees the
        // activity the splash routed to; it stops at the first intent with a component or when the
        // queue is empty.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static PreferencesService prefs() {
        // A new PreferencesService over the test application on each call.
        return new PreferencesService(RuntimeEnvironment.getApplication());
    }

    private static SystemSettingActivity settings(String phone, String password) {
        // Signs in, waits for main, then builds the settings screen directly instead of navigating
        // to it.
        AppRun.signIn(phone, password);
        AppRun.next(MainActivity.class);
        return Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
    }

    /** From the launcher to the SMS code step of an account without a password. */
    private static LoginActivity smsStep(String phone) {
        AppRun.launch();
        LoginActivity login = AppRun.next(LoginActivity.class);
        type(login, R.id.userphone_edtxt, phone);
        login.findViewById(R.id.acclogin_user_check).performClick();
        click(login, R.id.login_main_next_btn);
        // A code on the backend for this phone shows that the app requested one; callers read the
        // code from there.
        AppRun.waitUntil(() -> AppRun.backend().lastSmsCode(phone) != null);
        return login;
    }

    private static <A extends Activity> A smsSignIn(String phone, Class<A> lands) {
        // Enters the code the backend sent for this phone, so the code is always the correct one.
        enterCode(smsStep(phone).findViewById(R.id.phonelogin_code_Input), AppRun.backend().lastSmsCode(phone));
        return AppRun.next(lands);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // A condition that already holds only idles the main looper once. This runs pending work
        // before the click and lets the click's immediate effects, such as toasts, take place
        // before the caller asserts.
        AppRun.waitUntil(() -> true);
        a.findViewById(id).performClick();
        AppRun.waitUntil(() -> true);
    }

    /** Deletes what the code boxes hold, then types the code digit by digit. */
    private static void enterCode(View input, String code) {
        ViewGroup boxes = (ViewGroup) input;
        // Assumes every child of the input is a TextView box and that the code has no more
        // characters than there are boxes.
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) {
            ((TextView) boxes.getChildAt(i)).setText("");
        }
        for (int i = 0; i < code.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The view with this id that a user sees (fragments of the phone change share ids). */
    private static View visible(Activity a, int id) {
        return find(a.getWindow().getDecorView(), id);
    }

    private static View find(View v, int id) {
        // isShown is false when the view or any ancestor is not visible, so subtrees of hidden
        // fragments are skipped entirely.
        if (!v.isShown()) {
            return null;
        }
        // Depth-first search that returns the first shown match in child order.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pick(Activity a, int id, int index) {
        // Opens the picker popup, sets its NumberPicker (the content's second child) to index,
        // then clicks the third child of the content's first child; the test then expects the
        // chosen value on screen.
        click(a, id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        ((NumberPicker) content.getChildAt(1)).setValue(index);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
    }

    private static Dialog dialogWith(String text) {
        // Waits until the newest dialog's visible text contains the text; older dialogs are never
        // searched.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog) {
        return AppRun.screenText(dialog.getWindow().getDecorView());
    }

    private static void tap(Dialog dialog, String label) {
        // The label must match a shown text view exactly; the looper is idled afterwards so the
        // button's action takes effect.
        AppRun.withText(dialog.getWindow().getDecorView(), label).performClick();
        AppRun.waitUntil(() -> true);
    }

}
