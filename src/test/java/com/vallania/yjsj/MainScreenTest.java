/*
 * Tests the main screen against a backend seeded from hall.json, with the reported position and
 * area code fed through system properties. It checks which fragment an unapproved user sees, and
 * going on and off duty for driver and rider accounts. It also checks that LocationService reports
 * a position only while on duty and stops after it is destroyed, and the update and GPS dialogs
 * shown at launch. The backend's user record is the ground truth for what was reported; screen
 * text and dialogs show what the user sees.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.vallania.yjsj.fragment.MainAuthenFragment;
import com.vallania.yjsj.service.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/** Issue 9, jobs 1, 2 and 7: the main screen, going on and off duty, the location reports. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String SEED = "src/test/resources/seeds/hall.json";

    @Before
    public void backend() throws Exception {
        // Each test can move the fix by setting yjsj.lat again before the service reads it.
        System.setProperty("yjsj.lat", "25.04");
        System.setProperty("yjsj.lon", "102.71");
        System.setProperty("yjsj.adCode", "530102");
        AppRun.freshBackend(SEED);
    }

    @Test
    public void uncertifiedUserSeesTheJoinScreen() {
        AppRun.signIn("13800000003", "newuser123");
        MainActivity main = AppRun.next(MainActivity.class);
        // Polled, because the visible content fragment is known only once the main screen has
        // settled.
        AppRun.waitUntil(() -> visible(main) instanceof MainAuthenFragment);
    }

    @Test
    public void driverOnDutyReportsTheServicesFixUntilOffDuty() {
        AppRun.signIn("13800000001", "driver123");
        MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitUntil(() -> main.findViewById(R.id.driver_start_recive_layout) != null);
        // unread reward message: the badge icon
        AppRun.waitUntil(() -> shadowOf(((ImageView) main.findViewById(R.id.main_title_msg_img)).getDrawable())
                .getCreatedFromResId() == R.drawable.main_title_msg_icon1);
        // Driver sign-in starts LocationService; its intent is taken from Robolectric's record and
        // the service is created by hand, after moving the latitude to 25.05 so its fix differs
        // from the default 25.04.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        System.setProperty("yjsj.lat", "25.05");
        Robolectric.buildService(LocationService.class, service).create();
        // the view of the tabs and the duty toggle is built anew, the fragment kept
        AppRun.rebuildView(visible(main));
        AppRun.waitUntil(() -> main.findViewById(R.id.driver_start_recive_layout) != null);
        // Going on duty, then three seconds of looper time, must lead to a report holding the
        // service's fix: 25.05, 102.71, area 530102, with the driver's S_TRUCK type.
        main.findViewById(R.id.driver_start_recive_layout).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("接单中"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil(() -> user("13800000001").has("location"));
        JsonObject at = user("13800000001").getAsJsonObject("location");
        assertEquals("25.05 102.71 530102 S_TRUCK", at.get("latY") + " " + at.get("lngX") + " " + at.get("city").getAsString() + " " + at.get("type").getAsString());
        assertTrue(user("13800000001").get("onWork").getAsBoolean());

        // Tapping the order-type bar goes off duty; a further 61 seconds of looper time must not
        // set onWork back to true.
        main.findViewById(R.id.main_orders_type_layout).performClick();
        AppRun.waitUntil(() -> !user("13800000001").get("onWork").getAsBoolean());
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("休息中"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.waitUntil(() -> true);
        assertFalse("no report off duty", user("13800000001").get("onWork").getAsBoolean());
    }

    @Test
    public void serviceOutlivesAFailedAddressLookupAndStopsLocatingAndReportingWhenDestroyed() throws Exception {
        AppRun.signIn("13800000001", "driver123");
        MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitUntil(() -> main.findViewById(R.id.driver_start_recive_layout) != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.setProperty("yjsj.regeocodeCode", "1804"); // the address lookup finds no network
        // create() must not throw while the address lookup fails; once the property is cleared, a
        // later fix is expected to succeed.
        ServiceController<LocationService> located = Robolectric.buildService(LocationService.class, service).create();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("yjsj.regeocodeCode");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the next fix, found
        main.findViewById(R.id.driver_start_recive_layout).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("接单中"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil(() -> user("13800000001").has("location"));
        JsonObject last = user("13800000001").getAsJsonObject("location");

        // After destroy, the fix moves to 25.06 and both the backend clock and the looper advance.
        // LatY must stay 25.04 and the stored location must not change, so neither locating nor
        // reporting went on.
        located.destroy();
        System.setProperty("yjsj.lat", "25.06");
        AppRun.backend().advanceClock(Duration.ofMinutes(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A real sleep gives any background report a chance to reach the backend before the check.
        Thread.sleep(500);
        AppRun.waitUntil(() -> true);
        assertEquals(25.04, LocationService.LatY, 0);
        assertEquals(last, user("13800000001").getAsJsonObject("location"));
    }

    @Test
    public void riderOnlyUserGoesOnAndOffDuty() {
        AppRun.signIn("13800000002", "rider1234");
        MainActivity main = AppRun.next(MainActivity.class);
        // A rider-only account gets the biker toggle while the driver toggle is hidden.
        AppRun.waitUntil(() -> main.findViewById(R.id.biker_start_recive_layout) != null);
        assertEquals(View.GONE, main.findViewById(R.id.driver_start_recive_layout).getVisibility());
        main.findViewById(R.id.biker_start_recive_layout).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("接单中"));
        main.findViewById(R.id.main_orders_type_layout).performClick();
        AppRun.waitUntil(() -> user("13800000002").has("onWork") && AppRun.screenText(main).contains("休息中"));
        // The report made while on duty carried the E_BIKE type.
        assertEquals("E_BIKE", user("13800000002").getAsJsonObject("location").get("type").getAsString());
        // Back on duty: onWork must turn true again after the three-second delay.
        main.findViewById(R.id.main_orders_type_layout).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("接单中"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitUntil(() -> user("13800000002").get("onWork").getAsBoolean());
    }

    @Test
    public void optionalUpdateThenGpsPromptLeadsToLocationSettings() throws Exception {
        // Cancelling an optional update leads on to a separate GPS dialog.
        Dialog update = updateDialog(false);
        assertTrue(AppRun.screenText(update.getWindow().getDecorView()).contains("修复了已知问题"));
        update.findViewById(R.id.update_cancel).performClick();
        Dialog gps = ShadowDialog.getLatestDialog();
        assertFalse(gps == update);
        gps.findViewById(R.id.gps_set).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void gpsPromptStaysSingleAndSettingsReturnWaitsForTheUser() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppRun.signIn("13800000001", "driver123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.started());
        AppRun.backend().stop(); // the user info cannot load
        main.setup().pause().resume();
        // Pausing and resuming after setup must leave a single GPS prompt, even though the user
        // info failed to load with the backend stopped.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.gps_set) != null).count());
        ShadowDialog.getLatestDialog().findViewById(R.id.gps_set).performClick();
        // Coming back from location settings with RESULT_CANCELED must leave the main screen open.
        shadowOf(main.get()).receiveResult(shadowOf(main.get()).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndInstallsTheDownload() throws Exception {
        Dialog update = updateDialog(true);
        // A forced update hides cancel; confirming starts an install of the download through the
        // app's FileProvider URI with read permission granted.
        assertEquals(View.GONE, update.findViewById(R.id.update_cancel).getVisibility());
        update.findViewById(R.id.update_ok).performClick();
        Intent install = AppRun.started();
        assertEquals(Intent.ACTION_VIEW + " content://com.vallania.yjsj.fileprovider/update/update.apk application/vnd.android.package-archive",
                install.getAction() + " " + install.getData() + " " + install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Signs in against a config whose Android version is newer, with GPS off; the dialog shown. */
    private Dialog updateDialog(boolean force) throws Exception {
        // Derives a seed by text replacement: versionCode 1 becomes 2 to trigger the update,
        // forceUpdate is set, and the empty url points at the backend's own stub path. These
        // strings must match the seed's exact spacing, or nothing is replaced and no update dialog
        // appears.
        Path seed = Files.createTempFile("update", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)
                .replace("\"versionCode\": 1", "\"versionCode\": 2").replace("\"forceUpdate\": false", "\"forceUpdate\": " + force)
                .replace("\"url\": \"\"", "\"url\": \"" + AppRun.backend().baseUrl() + "/stub/state\"")
                .getBytes(StandardCharsets.UTF_8));
        AppRun.freshBackend(seed.toString());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing() && update.findViewById(R.id.update_desc) != null);
        return update;
    }

    private static JsonObject user(String phone) {
        return AppRun.backend().user(phone);
    }

    /**
     * Returns the visible fragment hosted in main_content_layout, or null while none is shown,
     * which the waits treat as not ready.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.isVisible() && f.getId() == R.id.main_content_layout) return f;
        return null;
    }
}
