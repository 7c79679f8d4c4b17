/*
 * Walks through the driver's own screens against a backend seeded from the user fixture: signing
 * in, tapping into a screen, then checking on-screen text, started intents and what the backend
 * stored. The helpers follow every tap with an idle main looper, read the next started intent by
 * its short class name, pull a list up to ask for its next page, and search the topmost window for
 * popups and pickers. The class runs on a tall screen with native graphics, so lists lay out many
 * rows at once and real bitmaps can be created and compressed. Each test starts from a fresh
 * backend and shares only the application context.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.YjwlCity;
import com.vallania.yjsj.utils.PreferencesService;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;


import java.util.List;

/** Jobs of the user area: me, main page, profile, messages, feedback, service, city, picture, promotion, WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAreaTest {
    /**
     * The shadow of this application holds the queue of activities started from any screen, and
     * started() drains that queue one intent at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        // Each test resets the backend from the same user seed, so stored state never carries over
        // between tests.
        AppRun.freshBackend("src/test/resources/seeds/user.json");
    }

    /**
     * Signs in with a password and returns the main screen that follows.
     */
    private MainActivity signIn(String phone, String password) {
        AppRun.signIn(phone, password);
        return AppRun.next(MainActivity.class);
    }

    /**
     * Opens the me screen from the title's left button, then waits until the masked phone number
     * shows, which marks the profile as loaded.
     */
    private UserMineActivity openMe(MainActivity main) {
        click(main.findViewById(R.id.app_title_left_btn));
        UserMineActivity me = AppRun.next(UserMineActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(me).contains("138****"));
        return me;
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    private static void click(View v) {
        // performClick returns true only when a listener handled the tap, so a view with no
        // handler fails here instead of passing silently.
        assertTrue(v.performClick());
        // Running the posted work before returning lets the next tap land in a new frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen the app starts next (not brought up). */
    private String started() {
        // Returns null when nothing has started since the last read. Otherwise it returns the
        // short class name with a leading dot, such as ".FeedbackActivity".
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    /** Scrolls the list to its end and drags the content up, as a user asks for more. */
    private static void pullUp(RecyclerView list, View refresh) {
        // Scrolling to the end first makes the drag below count as a pull past the last row rather
        // than a plain scroll.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // All four events share the down time t, as one gesture must. The finger moves from y 800
        // up to y 200 in two steps, 600 pixels over 150 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** The view with the text in the topmost window (a popup over the screen). */
    private static View popupView(Activity a, String text) {
        // The shadow window manager lists views in the order their windows were added, so the last
        // one is taken as the topmost popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // With null text the whole top window is returned; otherwise its tree is searched.
        return text == null ? windows.get(windows.size() - 1) : find(windows.get(windows.size() - 1), text);
    }

    private static View find(View v, String text) {
        // This is a depth-first search. A TextView matches only on exact text, and an empty text
        // matches the first NumberPicker instead, which is how the pickers are reached. It returns
        // null when nothing in the tree matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof NumberPicker && text.isEmpty()) return v;
        // The ViewGroup test sits in the loop condition, so a leaf view never enters the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void meShowsTheDriverAndOpensEachRow() {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        String screen = AppRun.screenText(me);
        // Each expected header string doubles as the failure message, so a missing one is named in
        // the report.
        for (String s : new String[]{"张师傅", "138****0001", "信用分 98.2", "11单", "450.0元"}) assertTrue(s, screen.contains(s));
        int[] rows = {R.id.user_info_layout, R.id.mine_history_layout, R.id.mine_wallet_layout, R.id.mine_feedback_layout,
                R.id.mine_promotion_layout, R.id.sys_set_layout, R.id.sever_center};
        String[] screens = {".UserMainPageActivity", ".HistoryOrderActivity", ".WalletActivity", ".FeedbackActivity",
                ".MePromotionActivity", ".SystemSettingActivity", ".ServiceCenterActivity"};
        // rows and screens pair by index. Each tap must start exactly that screen, and started()
        // consumes the intent, so each row is checked on its own.
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void mainPageShowsCardCommentsPagesAndCredit() {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        click(me.findViewById(R.id.user_info_layout));
        UserMainPageActivity page = AppRun.next(UserMainPageActivity.class);
        // Comment 10 is on the first page while comment 11 is not, so it appearing later proves
        // the next page loaded.
        AppRun.waitUntil(() -> AppRun.screenText(page).contains("评价10"));
        String screen = AppRun.screenText(page);
        for (String s : new String[]{"信用分 98.2", "信用值极好", "80后", "滇中货运·", "审核中", "准时送达 11", "服务热情 3", "陈先生"}) {
            assertTrue(s, screen.contains(s));
        }
        assertFalse(screen.contains("评价11"));
        // Pulling up past the end asks for the next page, which brings in comment 11.
        pullUp(page.findViewById(R.id.user_mainpage_recycle), page.findViewById(R.id.user_mainpage_refreshlayout));
        AppRun.waitUntil(() -> AppRun.screenText(page).contains("评价11"));
        // a refresh brings the first full page back, and the next one can follow again
        ((SmartRefreshLayout) page.findViewById(R.id.user_mainpage_refreshlayout)).autoRefresh();
        AppRun.waitUntil(() -> !AppRun.screenText(page).contains("评价11"));
        pullUp(page.findViewById(R.id.user_mainpage_recycle), page.findViewById(R.id.user_mainpage_refreshlayout));
        AppRun.waitUntil(() -> AppRun.screenText(page).contains("评价11"));
        click(page.findViewById(R.id.minePage_biker_layout));
        // The biker row only shows a toast while verification is pending.
        assertEquals("骑士认证审核中...", ShadowToast.getTextOfLatestToast());
        // Scrolling back to the top puts the credit title on screen before it is tapped.
        page.findViewById(R.id.user_mainpage_recycle).scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        click(page.findViewById(R.id.minePage_credit_title));
        // The top window's class name must contain Popup, and the view itself is printed if it
        // does not.
        assertTrue(String.valueOf(popupView(page, null)), popupView(page, null).getClass().getName().contains("Popup"));
    }

    @Test
    public void profileEditSavesPickersAndUploadsAvatar() throws Exception {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        click(me.findViewById(R.id.user_info_layout));
        UserMainPageActivity page = AppRun.next(UserMainPageActivity.class);
        click(page.findViewById(R.id.app_title_right_txt));
        UserSettingActivity set = AppRun.next(UserSettingActivity.class);
        // avatar: gallery, a picked picture, cropped and sent to the public bucket; with no network
        // the user is told, and picks again
        File png = new File(app.getCacheDir(), "me.png");
        // Writes a real 600 by 400 PNG into the cache dir for the gallery result to point at.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Nothing listens on port 1 of the loopback, so the first upload cannot connect.
        System.setProperty("yjsj.ossEndpoint", "http://127.0.0.1:1");
        // There are two rounds. The first expects the failure toast; then the endpoint is switched
        // to the test backend, so the second round expects success.
        for (String told : new String[]{"上传头像失败", "头像设置成功"}) {
            click(set.findViewById(R.id.setting_user_head_layout));
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            // Picking item 0 of the dialog must start a GET_CONTENT request for a result, which
            // the test answers with the file's URI.
            Intent gallery = shadowOf(set).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            shadowOf(set).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            AppRun.waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
            // The switch happens after the first toast, so it only affects the second round.
            System.setProperty("yjsj.ossEndpoint", AppRun.backend().baseUrl());
        }
        String key = AppRun.backend().user("13800000001").get("headShot").getAsString();
        // The key must be headShot/app/, then a 36-character hex-and-dash id, then a file name
        // starting with cropped_. The object must also exist in the public bucket.
        assertTrue(key, key.matches("headShot/app/[-0-9a-f]{36}/cropped_[^/]+"));
        assertNotNull(AppRun.backend().object("demo-bucket-public", key));
        // pickers and texts, then done
        click(set.findViewById(R.id.sex_text));
        ((NumberPicker) popupView(set, "")).setValue(1);
        // Picker value 1 for gender is what the backend later stores as FEMALE.
        click(popupView(set, "确定"));
        click(set.findViewById(R.id.setting_industry_txt));
        ((NumberPicker) popupView(set, "")).setValue(2);
        click(popupView(set, "确定"));
        // The industry is read from the screen after picking value 2, and the backend must store
        // that same text.
        String industry = ((TextView) set.findViewById(R.id.setting_industry_txt)).getText().toString();
        ((TextView) set.findViewById(R.id.setting_company_edit)).setText("滇西物流");
        click(set.findViewById(R.id.app_title_right_txt));
        // The save runs asynchronously, so the test waits for the screen to finish before reading
        // the toast and the backend.
        AppRun.waitUntil(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = AppRun.backend().user("13800000001");
        assertEquals("FEMALE", user.get("gender").getAsString());
        assertEquals(industry, user.get("industry").getAsString());
        assertEquals("滇西物流", user.get("company").getAsString());
        // The age group was never changed, so it must still hold its seeded value.
        assertEquals("EIGHT_0", user.get("ageGroup").getAsString());
        // Answers the settings request that the main page started for a result with RESULT_OK. The
        // page then reloads and shows the new company.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screenText(page).contains("滇西物流·"));
    }

    @Test
    public void profileWithoutGenderOrAgeIsRefused() {
        UserMineActivity me = openMe(signIn("13800000002", "driver456"));
        click(me.findViewById(R.id.user_info_layout));
        UserMainPageActivity page = AppRun.next(UserMainPageActivity.class);
        click(page.findViewById(R.id.app_title_right_txt));
        UserSettingActivity set = AppRun.next(UserSettingActivity.class);
        // This second driver has no nickname, gender or age group in the seed, so the nickname
        // shows "-".
        assertEquals("-", ((TextView) set.findViewById(R.id.setting_nickname_edit)).getText().toString());
        click(set.findViewById(R.id.app_title_right_txt));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.sex_text));
        // Confirming the gender picker without changing it passes the gender check, and the age
        // check then refuses the save.
        click(popupView(set, "确定"));
        click(set.findViewById(R.id.app_title_right_txt));
        assertEquals("请选择年龄段", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // Neither refusal saves anything, so the backend still holds gender OTHER.
        assertEquals("OTHER", AppRun.backend().user("13800000002").get("gender").getAsString());
    }

    @Test
    public void rewardAndWithdrawMessagesPageAndGetRead() {
        MainActivity main = signIn("13800000001", "driver123");
        click(main.findViewById(R.id.main_title_msg_img_layout));
        MsgAccountActivity msg = AppRun.next(MsgAccountActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(msg).contains("奖励2\n"));
        String screen = AppRun.screenText(msg);
        // The list is newest first: the title, then reward 11 with its amount of 11.0.
        assertTrue(screen, screen.startsWith("消息中心\n奖励11\n金额 11.0元\n"));
        // The trailing newline keeps "奖励1" from matching inside "奖励11", so this checks that the
        // oldest reward is not yet on screen.
        assertFalse(screen.contains("奖励1\n"));
        pullUp(msg.findViewById(R.id.system_msg_recycleView), msg.findViewById(R.id.sysMsg_refresh_layout));
        AppRun.waitUntil(() -> AppRun.screenText(msg).contains("奖励1\n"));
        // Loading the reward messages marks them read in the backend.
        assertTrue(AppRun.backend().user("13800000001").get("rewardMsgs").toString().contains("\"read\":true"));
    }

    @Test
    public void systemMessagesShowGetReadClearTheBadgeAndOpenTheirPage() {
        MainActivity main = signIn("13800000001", "driver123");
        ImageView badge = main.findViewById(R.id.main_title_msg_img);
        // The badge starts on the unread icon and is expected to switch once both system messages
        // are read.
        AppRun.waitUntil(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.main_title_msg_icon1);
        // opened as the push receiver opens it
        Intent open = new Intent(app, SystemMsgActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen is built directly with FLAG_ACTIVITY_NEW_TASK, outside the AppRun chain.
        SystemMsgActivity sys = Robolectric.buildActivity(SystemMsgActivity.class, open).setup().get();
        AppRun.waitUntil(() -> AppRun.screenText(sys).contains("雨天路滑"));
        assertTrue(AppRun.screenText(sys).contains("平台公告\n春节运费上浮\n"));
        // Once both messages are recorded as read, the main screen's badge returns to the plain
        // icon.
        AppRun.waitUntil(() -> AppRun.backend().user("13800000001").get("readMsgs").getAsJsonArray().size() == 2);
        assertEquals(R.drawable.main_title_msg_icon, shadowOf(badge.getDrawable()).getCreatedFromResId());
        RecyclerView list = sys.findViewById(R.id.system_msg_recycleView);
        // The first message has no page, so tapping it starts nothing; the second opens the web
        // screen with its term URL under the system-message title.
        click(list.getChildAt(0));
        assertNull(started());
        click(list.getChildAt(1));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("系统消息", web.getStringExtra("title"));
        assertEquals(AppRun.backend().baseUrl() + "/terms/huodiyundanchangjianwenti", web.getStringExtra("url"));
    }

    @Test
    public void feedbackIsRequiredKeptTo60AndStored() {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        click(me.findViewById(R.id.mine_feedback_layout));
        FeedbackActivity fb = AppRun.next(FeedbackActivity.class);
        click(fb.findViewById(R.id.fb_btn_complaint_ok));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        TextView edit = fb.findViewById(R.id.fb_ed_complaint_edit);
        edit.setText("   ");
        click(fb.findViewById(R.id.fb_btn_complaint_ok));
        // Blank input is refused with the same text as empty input, so the toast count of 2 is
        // what proves a second toast appeared.
        AppRun.waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        StringBuilder text = new StringBuilder();
        // Seven copies of a 13-character sentence make 91 characters. The field keeps 60, shows
        // 60/60, and only the first 60 characters are stored, typed as a driver's feedback.
        for (int i = 0; i < 7; i++) text.append("接单提醒声音太小，请调大。");
        edit.setText(text);
        assertEquals("60/60", ((TextView) fb.findViewById(R.id.fb_tv_charnum_txt)).getText().toString());
        click(fb.findViewById(R.id.fb_btn_complaint_ok));
        AppRun.waitUntil(() -> AppRun.backend().state().getAsJsonArray("feedback").size() == 1);
        JsonObject stored = AppRun.backend().state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals(text.substring(0, 60), stored.get("comments").getAsString());
        assertEquals("DRIVER", stored.get("type").getAsString());
        // The success dialog is found by searching its decor view for its text.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功!") != null);
    }

    @Test
    public void serviceCentreAndDirectoryOpenTermsRatesFeedbackAndCall() {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        click(me.findViewById(R.id.sever_center));
        ServiceCenterActivity sc = AppRun.next(ServiceCenterActivity.class);
        click(sc.findViewById(R.id.sc_btn_call));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call button must start ACTION_CALL with the service number as a tel: URI.
        assertEquals("tel:0871-65550000", call.getDataString());
        click(sc.findViewById(R.id.sc_btn_feedback));
        assertEquals(".FeedbackActivity", started());
        click(sc.findViewById(R.id.rl_service_directory));
        ServiceDirectoryActivity sd = AppRun.next(ServiceDirectoryActivity.class);
        click(sd.findViewById(R.id.rl_user_agreement));
        WebViewActivity web = AppRun.next(WebViewActivity.class);
        assertTrue(AppRun.screenText(web).contains("用户服务协议"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The term URLs carry a time query, so only the part before its value is compared.
        assertTrue(url, url.startsWith(AppRun.backend().baseUrl() + "/terms/yonghufuwuxieyi?time="));
        click(sd.findViewById(R.id.rl_cancel_rules));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").contains("/terms/huodiyundanchangjianwenti?time="));
        click(sd.findViewById(R.id.rl_rates));
        assertEquals(".ShoufeiBiaoZhunActivity", started());
        click(sd.findViewById(R.id.sd_btn_feedback));
        assertEquals(".FeedbackActivity", started());
        click(sd.findViewById(R.id.sd_btn_call));
        assertEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void feeStandardEndsWithoutItsTermRecoversAfterAnErrorAndStopsLocatingWhenLeft() {
        signIn("13800000001", "driver123");
        Intent open = new Intent(app, ShoufeiBiaoZhunActivity.class);
        // With no fee-standard term in the stored config, the screen finishes as soon as it is set
        // up.
        assertTrue(Robolectric.buildActivity(ShoufeiBiaoZhunActivity.class, open).setup().get().isFinishing());
        PreferencesService prefs = new PreferencesService(app);
        AppConfigInfo config = prefs.getAppConfig();
        // Adds the term to the stored config and saves it, so the next instance finds a URL to
        // load.
        config.getTerms().add(new Gson().fromJson("{key: 'huodishoufeibiaozhun', url: '/terms/huodishoufeibiaozhun?adCode='}", AppConfigInfo.TermsBean.class));
        prefs.saveAppConfig(new Gson().toJson(config));
        // a sub-resource fails, then another city loads: its loading dialog goes
        ShoufeiBiaoZhunActivity standard = Robolectric.buildActivity(ShoufeiBiaoZhunActivity.class, open).setup().get();
        WebView web = standard.findViewById(R.id.customActionWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The proxy request answers false to every call, which makes the error a sub-resource
        // failure; the error object is null.
        client.onReceivedError(web, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);
        // Tapping the title starts the city picker for a result. Answering with code 123 and a
        // city reloads the page and shows a loading dialog.
        click(standard.findViewById(R.id.app_title_txt));
        YjwlCity city = new Gson().fromJson("{adCode: '530300', name: '曲靖市'}", YjwlCity.class);
        shadowOf(standard).receiveResult(shadowOf(standard).getNextStartedActivityForResult().intent, 123, new Intent().putExtra("city", city));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Page start and finish for the new URL must close that dialog.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // without location the fixes fail; once the screen is left they stop
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A third instance runs through its whole lifecycle to destroy with location denied.
        Robolectric.buildActivity(ShoufeiBiaoZhunActivity.class, open).setup().pause().stop().destroy();
        ShadowToast.reset();
        // Ten seconds of main-looper time pass with no toast, so no failed location fix reaches
        // the user once the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void cityPickerBigPictureAndPromotion() {
        UserMineActivity me = openMe(signIn("13800000001", "driver123"));
        click(me.findViewById(R.id.mine_promotion_layout));
        MePromotionActivity promotion = AppRun.next(MePromotionActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(promotion).contains("邀请码：YJ1"));
        assertTrue(AppRun.screenText(promotion).contains("已邀请 1 人"));
        // The QR image must have a drawable once the invite code has loaded.
        assertNotNull(((ImageView) promotion.findViewById(R.id.me_qr_code_img)).getDrawable());

        SelectSupportCityActivity city = Robolectric.buildActivity(SelectSupportCityActivity.class,
                new Intent(app, SelectSupportCityActivity.class).putExtra("adCode", "530300")).setup().get();
        ListView cities = city.findViewById(R.id.city_list);
        assertEquals(2, cities.getChildCount());
        assertEquals(View.GONE, cities.getChildAt(0).findViewById(R.id.select_icon).getVisibility());
        assertEquals(View.VISIBLE, cities.getChildAt(1).findViewById(R.id.select_icon).getVisibility());
        // Tapping the first row returns code 123 with that city, 530100, in the result intent.
        click(cities.getChildAt(0));
        assertEquals(123, shadowOf(city).getResultCode());
        assertEquals("530100", ((YjwlCity) shadowOf(city).getResultIntent().getSerializableExtra("city")).getAdCode());

        String picture = AppRun.backend().baseUrl() + "/demo-bucket-public/headShot/app/s1.png";
        // The big-picture screen opens on a URL in the public bucket and must finish from its back
        // button.
        ShowBigImgActivity big = Robolectric.buildActivity(ShowBigImgActivity.class,
                new Intent(app, ShowBigImgActivity.class).putExtra("url", picture)).setup().get();
        click(big.findViewById(R.id.app_title_left_btn));
        assertTrue(big.isFinishing());
    }

    @Test
    public void weChatRegistrationRunsOnItsBroadcast() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Exactly one receiver in the app's own package must answer the refresh action.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(refresh.setPackage(app.getPackageName()), 0).size());
        app.sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
        // After the broadcast has been handled, a newly built service screen must have its wxApi
        // set.
        assertNotNull(Robolectric.buildActivity(ServiceCenterActivity.class).setup().get().wxApi);
    }
}
