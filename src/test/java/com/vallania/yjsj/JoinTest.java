/*
 * Drives the join flows end to end against a freshly seeded backend, signing in as seeded users in
 * different review states. It walks the join, result, real-name and car-sticker screens. Each test
 * checks both what the screen shows and what the backend or the app's preferences stored. Helpers
 * wrap AppRun so every click is followed by a settle step, and photo slots are fed by answering
 * the gallery or camera intent with a made-up picture. The last test skips the screens and calls
 * the upload presenters directly with a recording view, to check the slot and thread of each
 * report.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallania.yjsj.presenter.CitizenAuthenPhotoPresent;
import com.vallania.yjsj.presenter.JoinDriverManAuthenPresent;
import com.vallania.yjsj.presenter.JoinDriverPresent;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.view.ICitizenAuthentPhotoView;
import com.vallania.yjsj.view.IJoinDriverManAuthenView;
import com.vallania.yjsj.view.IJoinDriverView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Joining as driver or rider, the review results, real-name verification and the car sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinTest {
    /**
     * Read by the backend at start, and also read as raw JSON by the closed-campaign test to build
     * a modified copy.
     */
    private static final String SEED = "src/test/resources/seeds/join.json";

    /**
     * Every test starts from a fresh backend, so records written by one test, such as a DOING
     * application, never reach the next.
     */
    @Before
    public void backend() {
        start(SEED);
    }

    /**
     * System properties are JVM-wide and outlive a test, so the verdict override set by one test
     * is cleared here before the next test can see it.
     */
    @After
    public void verdict() {
        System.clearProperty("yjsj.rpVerdict");
    }

    /**
     * Also called mid-test with a modified seed, which replaces the backend started before the
     * test.
     */
    private static void start(String seed) {
        AppRun.freshBackend(seed);
    }

    /**
     * Waits until some fragment of the main screen has a view, so callers read screen text only
     * after the content is laid out.
     */
    private static MainActivity signIn(String phone, String password) {
        AppRun.signIn(phone, password);
        MainActivity main = AppRun.next(MainActivity.class);
        AppRun.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null));
        return main;
    }

    /** Waits until the personal centre has the user it fetched. */
    private static void loaded(UserMineActivity mine) {
        // The nickname field is empty until the user fetch returns, so a non-empty length marks
        // the load.
        AppRun.waitUntil(() -> ((TextView) mine.findViewById(R.id.user_nikename_txt)).length() > 0);
    }

    /**
     * The always-true wait is used here, as after every click in these tests, as a settle step
     * before the test reads the result.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.waitUntil(() -> true);
    }

    /**
     * Polls the latest toast instead of reading it once, because toasts raised after a network
     * reply show up only after that reply.
     */
    private static void waitToast(String text) {
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds the button by its visible text in the latest dialog's decor view, so no layout id of
     * the dialog is needed.
     */
    private static void clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        AppRun.withText(d.getWindow().getDecorView(), text).performClick();
        AppRun.waitUntil(() -> true);
    }

    /**
     * A new temp file on each call, so consecutive picks upload separate files.
     */
    private static File picture() throws IOException {
        return picture(File.createTempFile("pic", ".jpg"), 0xff3366cc);
    }

    /**
     * Writes a solid-colour 670 by 418 JPEG at quality 90; the colour argument lets two files with
     * the same name hold different bytes.
     */
    private static File picture(File f, int colour) throws IOException {
        Bitmap b = Bitmap.createBitmap(670, 418, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps a photo slot, picks "从相册中选取图片" and hands back a picture as the gallery does. */
    private static void pickFromGallery(Activity a, int slot) throws IOException {
        click(a, slot);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the chooser list is the gallery entry; the settle step lets that choice start
        // the pick activity.
        AppRun.waitUntil(() -> true);
        // Robolectric records the started-for-result intent instead of launching it, so
        // receiveResult plays the gallery's answer with a file URI.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Waits for the upload's success toast, then clears toasts so the next check cannot be met
        // by this one.
        waitToast("照片上传成功");
        ShadowToast.reset();
    }

    /** The user info the app keeps in its preferences. */
    private static JsonObject stored() {
        // Parses the string the app saved, so assertions see the app's own copy rather than the
        // backend's record.
        return new JsonParser().parse(new PreferencesService(RuntimeEnvironment.getApplication()).getUserInfo()).getAsJsonObject();
    }

    /**
     * The backend's record of the user, as opposed to stored(), which is the app's local copy.
     */
    private static JsonObject user(String phone) {
        return AppRun.backend().user(phone);
    }

    // ---- 1: the join screen and review progress

    @Test
    public void joinScreenShowsBothEntriesForANewUser() {
        MainActivity main = signIn("13800000003", "newuser123");
        String screen = AppRun.screenText(main);
        assertTrue(screen, screen.contains("加入我们，成为司机") && screen.contains("车主认证") && screen.contains("骑士认证"));
        RecyclerView rows = main.findViewById(R.id.main_register_progress_recycle);
        rows.measure(0, 0); // the review steps laid out before any user status is set: none
        assertEquals(0, rows.getChildCount());
        click(main, R.id.main_authen_joinbiker_btn);
        AppRun.next(JoinBikerActivity.class);
    }

    /**
     * The tall h1200dp screen lets the RecyclerView lay out every review row, so the third row
     * exists for getChildAt(2) and findViewHolderForAdapterPosition(2).
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void failedDriverSeesReasonAndReviewRows() {
        MainActivity main = signIn("13800000011", "failed123");
        // Lets tasks delayed by up to a second run on the main looper before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String screen = AppRun.screenText(main);
        assertTrue(screen, screen.contains("资料审核失败，查看 失败原因>") && screen.contains("重新认证"));
        // Rows are read as newline-joined text, so this checks the final step's title, its reason
        // link and its failed status in that order.
        assertTrue(screen, screen.contains("注册资料填写") && screen.contains("完成审核\n查看失败原因>\n注册失败"));
        click(main, R.id.main_authen_staus_title);
        JoinRiderErrorActivity error = AppRun.next(JoinRiderErrorActivity.class);
        assertTrue(AppRun.screenText(error).contains("车主认证失败\n行驶证照片模糊"));
        RecyclerView rows = main.findViewById(R.id.main_register_progress_recycle);
        // The third row is the review-result step; tapping its title opens the failure cause.
        rows.getChildAt(2).findViewById(R.id.title_txt_title).performClick();
        FailCauseActivity cause = AppRun.next(FailCauseActivity.class);
        assertTrue(AppRun.screenText(cause).contains("行驶证照片模糊"));
        RecyclerView.ViewHolder last = rows.findViewHolderForAdapterPosition(2);
        rows.getAdapter().bindViewHolder(last, 0); // the result step's row recycled for the first step
        // Rebinding the failed row to position 0 must reset its text and make both connector lines
        // visible again, so nothing of the failure styling carries over to a recycled row.
        assertEquals("注册资料填写\n已提交\n", AppRun.screenText(last.itemView));
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.item_v_line).getVisibility());
        assertEquals(View.VISIBLE, last.itemView.findViewById(R.id.item_h_line).getVisibility());
    }

    @Test
    public void failedRiderStatusOpensTheRiderReason() {
        MainActivity main = signIn("13800000012", "rider123");
        click(main, R.id.main_authen_staus_title);
        String screen = AppRun.screenText(AppRun.next(JoinRiderErrorActivity.class));
        assertTrue(screen, screen.contains("骑士认证失败\n头像与身份证不符"));
    }

    // ---- 2: applying as a car driver

    @Test
    public void newDriverPicksTypeEntersPlateAndUploadsThreePictures() throws IOException {
        MainActivity main = signIn("13800000003", "newuser123");
        click(main, R.id.main_authen_joincar_btn);
        JoinDriverActivity join = AppRun.next(JoinDriverActivity.class);
        ((ViewPager) join.findViewById(R.id.choicecar_checkcar_viewpage)).setCurrentItem(2, false);
        // Page 2 of the vehicle pager is the 1.5-ton type, asserted later as S_TRUCK.
        assertTrue(AppRun.screenText(join).contains("1.5吨"));
        click(join, R.id.joindriver_choiceCar_btn);
        // The province prefix shown with the type is put in front of the plate, so A12345 entered
        // below is stored as 云A12345.
        assertTrue(AppRun.screenText(join).contains("车型\n小货车\n云\n"));
        TextView plate = join.findViewById(R.id.joinDriver_carnum_edit);
        // Five characters is refused before any photo check; with six, Next moves on to the photo
        // checks, which run in slot order: licence first, then driving permit.
        plate.setText("A1234");
        click(join, R.id.joinDriver_next_btn);
        assertEquals("车牌号不得少于6位", ShadowToast.getTextOfLatestToast());
        plate.setText("A12345");
        click(join, R.id.joinDriver_next_btn);
        assertEquals("请上传驾驶证照片", ShadowToast.getTextOfLatestToast());
        pickFromGallery(join, R.id.joinDriver_license_img);
        click(join, R.id.joinDriver_next_btn);
        assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());
        pickFromGallery(join, R.id.joinDriver_driving_img);
        pickFromGallery(join, R.id.joinDriver_car_img);
        click(join, R.id.joinDriver_next_btn);
        // The complete button appears once the application has been submitted, so the backend
        // checks that follow run after the write.
        AppRun.waitUntil(() -> join.findViewById(R.id.joinDriver_complete_btn) != null);

        JsonObject u = user("13800000003");
        assertEquals("DOING", u.getAsJsonObject("driver").get("status").getAsString());
        assertEquals("S_TRUCK", u.getAsJsonObject("driver").get("type").getAsString());
        assertEquals("云A12345", u.getAsJsonObject("driver").get("plateNo").getAsString());
        // Each photo type must point at a key under vehicle/, and that object must exist in the
        // bucket, so the files reached storage and not just the form.
        for (String type : new String[]{"DL_IMG1", "VL_IMG1", "CAR_IMG1"}) {
            String key = u.getAsJsonObject("docs").get(type).getAsString();
            assertTrue(key, key.startsWith("vehicle/"));
            assertNotNull(type, AppRun.backend().object("demo-bucket", key));
        }
        click(join, R.id.joinDriver_complete_btn);
        // Completing returns RESULT_OK, and the app's saved user info is then expected to gain a
        // driver object, which the wait polls for.
        assertTrue(join.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        AppRun.waitUntil(() -> stored().has("driver") && stored().get("driver").isJsonObject());
    }

    @Test
    public void failedDriverGetsEarlierDataBackAndReapplies() {
        MainActivity main = signIn("13800000011", "failed123");
        click(main, R.id.main_authen_joincar_btn);
        // Built from the intent MainActivity started, so the controller can recreate the same
        // screen later.
        ActivityController<JoinDriverActivity> shown = Robolectric.buildActivity(JoinDriverActivity.class, AppRun.started()).setup();
        AppRun.waitUntil(() -> shown.get().findViewById(R.id.joindriver_choiceCar_btn) != null);
        // recreated (a rotation): still one car choice once the earlier data comes again
        JoinDriverActivity join = shown.recreate().get();
        // mJoinDriverInfo is set once the earlier application is fetched again; counting fragments
        // only after that would catch a second car-choice fragment added by the refetch.
        AppRun.waitUntil(() -> join.mJoinDriverInfo != null);
        assertEquals(1, join.getSupportFragmentManager().getFragments().size());
        assertTrue(AppRun.screenText(join).contains("3吨"));
        click(join, R.id.joindriver_choiceCar_btn);
        // The refetched prefix 贵 and plate B23456 fill the form, so Next submits without new
        // photos and the backend stores 贵B23456 as M_TRUCK.
        assertTrue(AppRun.screenText(join).contains("车型\n中货车\n贵\nB23456\n"));
        click(join, R.id.joinDriver_next_btn);
        AppRun.waitUntil(() -> join.findViewById(R.id.joinDriver_complete_btn) != null);
        JsonObject driver = user("13800000011").getAsJsonObject("driver");
        assertEquals("DOING", driver.get("status").getAsString());
        assertEquals("M_TRUCK", driver.get("type").getAsString());
        assertEquals("贵B23456", driver.get("plateNo").getAsString());
    }

    // ---- 3: applying as an e-bike rider

    @Test
    public void newRiderAppliesOnceAndIsToldWhenApplyingAgain() {
        MainActivity main = signIn("13800000003", "newuser123");
        click(main, R.id.main_authen_joinbiker_btn);
        JoinBikerActivity join = AppRun.next(JoinBikerActivity.class);
        // The rider application has no form: one tap submits it, and the backend record becomes
        // DOING.
        click(join, R.id.joinBiker_authentication_btn);
        AppRun.waitUntil(() -> join.findViewById(R.id.joinBiker_complete_btn) != null);
        assertEquals("DOING", user("13800000003").getAsJsonObject("rider").get("status").getAsString());
        click(join, R.id.joinBiker_complete_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        // A second screen built without an intent tries again; the refusal is seen only as the
        // toast.
        JoinBikerActivity again = Robolectric.buildActivity(JoinBikerActivity.class).setup().get();
        click(again, R.id.joinBiker_authentication_btn);
        waitToast("资料审核中，请勿重复提交");
    }

    // ---- 4: the result screens

    @Test
    public void validDriverSeesVehicleAndPlate() {
        signIn("13800000001", "driver123");
        // Built without an intent, so the vehicle type and plate shown come from the signed-in
        // user's data.
        JoinDriverSuccessActivity ok = Robolectric.buildActivity(JoinDriverSuccessActivity.class).setup().get();
        String screen = AppRun.screenText(ok);
        assertTrue(screen, screen.contains("小货车") && screen.contains("云A12345"));
    }

    @Test
    public void refusedRiderAppliesAgainFromTheReason() {
        signIn("13800000012", "rider123");
        // The flag extra selects the rider variant of the error screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinRiderErrorActivity.class)
                .putExtra("flag", "Rider");
        JoinRiderErrorActivity error = Robolectric.buildActivity(JoinRiderErrorActivity.class, intent).setup().get();
        click(error, R.id.join_btn);
        Intent apply = shadowOf(error).getNextStartedActivityForResult().intent;
        assertEquals(JoinBikerActivity.class.getName(), apply.getComponent().getClassName());
        // Answering the rider application with RESULT_OK must finish the error screen.
        shadowOf(error).receiveResult(apply, Activity.RESULT_OK, null);
        assertTrue(error.isFinishing());
    }

    // ---- 5: real-name verification

    @Test
    public void unverifiedUserVerifiesFromTheMainPage() {
        MainActivity main = signIn("13800000003", "newuser123");
        click(main, R.id.app_title_left_btn);
        UserMineActivity mine = AppRun.next(UserMineActivity.class);
        loaded(mine);
        click(mine, R.id.mine_upload_sticker_layout);
        assertEquals("请先进行车主认证", ShadowToast.getTextOfLatestToast());
        click(mine, R.id.user_info_layout);
        UserMainPageActivity page = AppRun.next(UserMainPageActivity.class);
        AppRun.waitUntil(() -> page.findViewById(R.id.minePage_cizicen_layout) != null);
        // Tapping the real-name row runs verification; with no verdict property set it succeeds,
        // and both the backend record and the saved copy turn VALID.
        click(page, R.id.minePage_cizicen_layout);
        waitToast("实名认证成功!");
        JsonObject u = user("13800000003");
        assertEquals("VALID", u.get("citizenStatus").getAsString());
        assertEquals("王强", u.getAsJsonObject("citizen").get("name").getAsString());
        assertEquals("VALID", stored().get("citizenStatus").getAsString());
        // The label is polled because it changes after the save; a second tap on a verified user
        // opens the status screen instead of verifying again.
        AppRun.waitUntil(() -> AppRun.screenText(page).contains("已认证"));
        click(page, R.id.minePage_cizicen_layout);
        String shown = AppRun.screenText(AppRun.next(CitizenAuthenStatusShowActivity.class));
        // The status screen masks the name to its first character and the ID number to its first
        // four and last four digits.
        assertTrue(shown, shown.contains("实名认证成功") && shown.contains("王*") && shown.contains("5301**********0035"));
    }

    @Test
    public void verificationFailuresAreToldAndNothingIsStored() {
        signIn("13800000013", "nobody123");
        // Verification is also reached from the wallet and balance screens, each through a confirm
        // dialog whose 去认证 button starts it.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet, R.id.wallet_bank_layout);
        clickDialog("去认证");
        waitToast("实名认证失败，请重新认证!");
        assertEquals("UNDO", user("13800000013").get("citizenStatus").getAsString());

        // Forces the next verdict to AUDIT_FAIL; verdict() clears this after the test.
        System.setProperty("yjsj.rpVerdict", "AUDIT_FAIL");
        ShadowToast.reset();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        click(balance, R.id.balance_cashIn_button);
        clickDialog("去认证");
        waitToast("实名认证失败，请重新认证!");
        // The app's saved copy must also stay UNDO, so a failed verification writes no new status
        // locally.
        assertEquals("UNDO", stored().get("citizenStatus").getAsString());
    }

    @Test
    public void refusedCitizenSeesTheReason() {
        signIn("13800000013", "nobody123");
        // Edits the saved user info to INVALID with a reason, so the status screen can be checked
        // without a refusal from the backend.
        JsonObject u = stored();
        u.addProperty("citizenStatus", "INVALID");
        JsonObject citizen = new JsonObject();
        citizen.addProperty("comments", "证件照片不清晰");
        u.add("citizen", citizen);
        // The status screen reads the saved copy, so it is written before the activity is built.
        new PreferencesService(RuntimeEnvironment.getApplication()).saveUserInfo(u.toString());
        String shown = AppRun.screenText(Robolectric.buildActivity(CitizenAuthenStatusShowActivity.class).setup().get());
        assertTrue(shown, shown.contains("实名认证失败") && shown.contains("证件照片不清晰"));
    }

    // ---- 6: the car sticker

    @Test
    public void validDriverUploadsAStickerPhoto() {
        MainActivity main = signIn("13800000001", "driver123");
        click(main, R.id.app_title_left_btn);
        UserMineActivity mine = AppRun.next(UserMineActivity.class);
        loaded(mine);
        click(mine, R.id.mine_upload_sticker_layout);
        UploadStickerActivity upload = AppRun.next(UploadStickerActivity.class);
        assertTrue(AppRun.screenText(upload).contains("请拍摄贴有车贴的车身照片"));
        // Uploading before any photo is taken is refused with a prompt.
        click(upload, R.id.upload_btn);
        assertEquals("请拍照后再上传", ShadowToast.getTextOfLatestToast());
        click(upload, R.id.upload_sticker_image_layout);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xffcc6633);
        // The camera answer carries a thumbnail Bitmap in the data extra, which the screen takes
        // as the photo to upload.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(upload, R.id.upload_btn);
        waitToast("上传成功");
        assertTrue(upload.isFinishing());
        // The backend keeps the sticker's object key on the user; its prefix and the object in the
        // bucket show the file reached storage.
        String key = user("13800000001").get("sticker").getAsString();
        assertTrue(key, key.startsWith("carAdvertisingSticker/"));
        assertNotNull(AppRun.backend().object("demo-bucket", key));
    }

    @Test
    public void closedStickerCampaignShowsItsTips() throws IOException {
        // Reads the seed as JSON, turns the sticker campaign off and writes a temp copy, then
        // restarts the backend from it, replacing the one started before the test.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("config").getAsJsonObject("sticker").addProperty("openStatus", false);
        File closed = File.createTempFile("join-closed", ".json");
        Files.write(closed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        start(closed.getPath());
        signIn("13800000001", "driver123");
        UserMineActivity mine = Robolectric.buildActivity(UserMineActivity.class).setup().get();
        loaded(mine);
        click(mine, R.id.mine_upload_sticker_layout);
        // The dialog appears only after the campaign config is fetched, so the wait polls for a
        // showing dialog that holds the closed-campaign text.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "车贴活动暂未开放，请联系客服") != null);
        assertNotNull(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系客服"));
    }

    // ---- 7: what the photo uploads keep and tell

    @Test
    public void sameNamedPhotosKeepTheirOwnObjectsAndFailuresAreToldOnTheMainThread() throws IOException {
        MainActivity main = signIn("13800000003", "newuser123");
        // Both files are named photo.jpg in separate temp directories but hold different colours,
        // so their bytes differ.
        File[] same = {picture(Files.createTempDirectory("slot").resolve("photo.jpg").toFile(), 0xff3366cc),
                picture(Files.createTempDirectory("slot").resolve("photo.jpg").toFile(), 0xffcc6633)};
        SlotsView view = new SlotsView();
        // Both presenters report to the same recording view, with the main activity passed as
        // their second argument.
        JoinDriverManAuthenPresent identity = new JoinDriverManAuthenPresent(view, main);
        JoinDriverPresent vehicle = new JoinDriverPresent(view, main);
        // Each slot runs an identity upload, then a vehicle upload, waiting for an odd and then an
        // even report count, so the reports arrive one at a time in a known order.
        for (int slot = 0; slot < 2; slot++) {
            identity.uploadImg(null, same[slot].getPath(), slot);
            AppRun.waitUntil(() -> view.told.size() % 2 == 1);
            vehicle.uploadImg(null, same[slot].getPath(), slot);
            AppRun.waitUntil(() -> view.told.size() % 2 == 0);
        }
        JsonObject docs = user("13800000003").getAsJsonObject("docs");
        // Both slot-0 documents must still hold the first file's bytes. If object keys came from
        // the file name alone, the same-named slot 1 upload would have replaced them.
        for (String type : new String[]{"CITIZEN_FRONT", "DL_IMG1"}) {
            assertArrayEquals(type, Files.readAllBytes(same[0].toPath()), AppRun.backend().object("demo-bucket", docs.get(type).getAsString()));
        }
        System.setProperty("yjsj.ossEndpoint", "http://127.0.0.1:1"); // no network
        identity.uploadImg(null, same[0].getPath(), 0);
        vehicle.uploadImg(null, same[0].getPath(), 0);
        new CitizenAuthenPhotoPresent(view, main).uploadImg(null, same[0].getPath(), 0);
        // Seven reports: four successes from the loop, then three failures; a report made off the
        // main thread would carry a suffix and break the list match.
        AppRun.waitUntil(() -> view.told.size() == 7);
        assertEquals(Arrays.asList("ok 0", "ok 0", "ok 1", "ok 1", "failed 0", "failed 0", "failed 0"), view.told);
    }

    /** Tells what the upload presenters report, and whether off the main thread. */
    private static class SlotsView implements IJoinDriverView, IJoinDriverManAuthenView, ICitizenAuthentPhotoView {
        /**
         * Synchronized because presenters may report from worker threads while the test thread
         * polls its size.
         */
        final List<String> told = Collections.synchronizedList(new ArrayList<>());

        private void tell(String what) {
            // The suffix makes the expected list match only if every report arrived on the main
            // looper.
            told.add(what + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showToast(String message) {
            tell(message);
        }

        @Override
        public void uploadImdSuccess(ImageView iv, String msg, int type) {
            tell("ok " + type);
        }

        @Override
        public void uploadImdFaild(int type) {
            tell("failed " + type);
        }

        @Override
        public void applyDriverSuccess() {
        }

        @Override
        public void applyCitizenSuccess() {
        }
    }
}
