/*
 * Drives the driver app's order screens end to end under Robolectric against a freshly seeded
 * local backend reached through AppRun. It covers carrying an order through its steps, cancelling,
 * extra fees, a route change from a scanned waybill, price and fee-standard pages, receipts,
 * rating, complaints and paged history. Each test opens a screen with open(), which fetches the
 * order over HTTP with the signed-in token and passes it as the "orderInfo" extra. The test then
 * acts through press, type, tap, click and menu, most of which idle the looper so posted work
 * settles. Screens started for a result are built from AppRun.started() and answered by hand with
 * receiveResult, and outcomes are checked both in screen text and in the backend's stored order
 * JSON.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallania.yjsj.adapter.EvaluateAdapter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Issue 10: carrying out an order, its side screens, and the order history. */
@RunWith(RobolectricTestRunner.class)
public class OrderCarryTest {
    /**
     * Runs before every test, and its order matters: the backend is reseeded first, then the user
     * signs in, and only then is the main screen awaited, so every order screen a test opens sits
     * on top of it.
     */
    @Before
    public void backend() throws Exception {
        // A fresh seed per test keeps status changes, fees and comments written by one test out of
        // the next.
        AppRun.freshBackend("src/test/resources/seeds/carry.json");
        // Robolectric's MediaPlayer shadow rejects a data source it has no info for; here every
        // source plays for 100 ms with no preparation delay, so sounds the screens play can
        // complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // 0,0 is far from the order's points, so steps that compare the driver's position ask a
        // question first until a test moves the driver.
        LocationService.LatY = 0;
        LocationService.lngX = 0;
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
    }

    /**
     * Walks YJ0007 from RECEIVED to FINISH with one step button whose press either asks a question
     * or moves the status. Answering the first question negatively must leave the status
     * untouched.
     */
    @Test
    public void deliveryGoesThroughEveryStepToTheCompletedScreen() {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0007");
        press(freight, R.id.freight_order_btn); // far from the pickup point: asks first
        tap("未到达");
        // Still RECEIVED, which shows the question is asked before anything is sent to the
        // backend.
        assertEquals("RECEIVED", AppRun.backend().order("YJ0007").get("status").getAsString());
        press(freight, R.id.freight_order_btn);
        tap("已到达");
        // The request is asynchronous, so the button's new label is awaited instead of read right
        // away.
        AppRun.waitUntil(() -> AppRun.screenText(freight).contains("开始送货"));
        press(freight, R.id.freight_order_btn);
        tap("否");
        // Near the drop-off point the press skips the question and goes straight to the backend,
        // so only a toast follows.
        LocationService.LatY = 25.07; // at the drop-off point: no question
        LocationService.lngX = 102.70;
        press(freight, R.id.freight_order_btn);
        AppRun.waitUntil(() -> "请尽快联系收货人卸货".equals(ShadowToast.getTextOfLatestToast()));
        press(freight, R.id.freight_order_btn);
        OrderCompleteActivity complete = AppRun.next(OrderCompleteActivity.class);
        // screenText joins the visible texts with newlines, so this pins the amount and its status
        // as neighbouring views.
        assertTrue(AppRun.screenText(complete).contains("¥ 63.0\n待确认") && AppRun.screenText(complete).contains("联系货主"));
        JsonObject order = AppRun.backend().order("YJ0007");
        assertEquals("FINISH", order.get("status").getAsString());
        // Four log entries, one per press that moved the status: the confirmed arrival, the
        // answered start, the drop-off arrival and the finish. The first, declined press adds
        // none.
        assertEquals(4, order.getAsJsonArray("statusLog").size());
    }

    /**
     * While the pickup is unpaid the step button stays disabled, but the navigation and phone
     * entries still work.
     */
    @Test
    public void unpaidPickupCannotStartAndTheNavigationAndCallButtonsWork() {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0012");
        assertTrue(AppRun.screenText(freight).contains("接货中"));
        assertFalse(freight.findViewById(R.id.freight_order_btn).isEnabled());
        press(freight, R.id.freight_navigation_layout);
        // The navigation choice is a popup window rather than part of the activity's views, so it
        // is reached through the application shadow's latest popup.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.select_navigation_end_rl).performClick();
        sheet.findViewById(R.id.select_navigation_inlay).performClick();
        // The navigation page writes its parameters to the log under this tag, and the longitude
        // found there comes from the end point chosen in the sheet.
        assertTrue(ShadowLog.getLogsForTag("AmapNaviPage").get(0).msg.contains("102.725"));
        press(freight, R.id.freight_phone_layout);
        // AppRun.started() is the last intent the app started; here it is the dial intent with a
        // tel: URI.
        assertEquals("tel:13900000002", AppRun.started().getDataString());
    }

    /**
     * Submitting with no reason and then with a reason that is too short must both be refused. An
     * accepted reason is stored as tag plus text, returns RESULT_OK, and leads the freight screen
     * to the cancelled-order details.
     */
    @Test
    public void cancelNeedsAReasonAndShowsTheCancelledOrder() {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0007");
        press(menu(freight, R.id.menu_item_cancelorder));
        tap("取消运单");
        // The request intent is kept so the result can later be delivered to the freight screen
        // against that same request.
        Intent request = AppRun.started();
        CancelOrderActivity cancel = build(request, CancelOrderActivity.class);
        press(cancel, R.id.cancel_order_btn);
        assertEquals("请告诉我们取消原因", ShadowToast.getTextOfLatestToast());
        click(cancel.getWindow().getDecorView(), "其他");
        type(cancel, R.id.ordercancel_complaint_edit, "太远了");
        press(cancel, R.id.cancel_order_btn);
        // "太远了" has 3 characters, below the minimum of 8 the toast names; the next text has 10 and
        // passes.
        assertEquals("取消原因至少8个字", ShadowToast.getTextOfLatestToast());
        type(cancel, R.id.ordercancel_complaint_edit, "货主改约时间无法前往");
        press(cancel, R.id.cancel_order_btn);
        tap("知道了");
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        JsonObject reason = AppRun.backend().order("YJ0007").getAsJsonObject("orderCancel");
        assertEquals("其他/货主改约时间无法前往", reason.get("tags").getAsString() + "/" + reason.get("cancelReason").getAsString());
        // Robolectric does not route the cancel screen's result back by itself, so it is handed to
        // the freight screen with the original request.
        shadowOf(freight).receiveResult(request, Activity.RESULT_OK, new Intent());
        OrderDoneInfoActivity done = AppRun.next(OrderDoneInfoActivity.class);
        // The details screen shows the tag and the free text separated by a space.
        assertTrue(AppRun.screenText(done).contains("您已取消运单\n其他 货主改约时间无法前往"));
    }

    /**
     * Checks that nothing keeps a destroyed cancel screen reachable: only a weak reference to it
     * remains, and garbage collection must clear it.
     */
    @Test
    public void aClosedCancelScreenIsFreed() {
        org.robolectric.android.controller.ActivityController<CancelOrderActivity> cancel = Robolectric.buildActivity(CancelOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("orderInfo", order("YJ0007"))).setup();
        WeakReference<CancelOrderActivity> closed = new WeakReference<>(cancel.get());
        cancel.pause().stop().destroy();
        // Clearing the controller drops the test's own strong reference; without this the weak
        // reference could never clear.
        cancel = null;
        AppRun.waitUntil(() -> {
            // A collection is only requested, so it is repeated on every poll until the reference
            // is gone.
            System.gc();
            return closed.get() == null;
        });
    }

    /**
     * Runs three entry points to the extras screen. On the freight screen an empty form and an
     * overflowing amount are refused, and then a sum is stored. On the complete screen an existing
     * fee is removed. On the details screen a prefilled fee is kept and another is added.
     */
    @Test
    public void extraFeesAreAddedChangedAndRemovedFromTheThreeScreens() {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0008");
        press(menu(freight, R.id.menu_item_extras));
        Intent request = AppRun.started();
        ExtrasActivity extras = build(request, ExtrasActivity.class);
        press(extras, R.id.extras_order_btn);
        assertEquals("额外费用不能小于1元!", ShadowToast.getTextOfLatestToast());
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so parsing fails and the format error
        // appears rather than the minimum-amount error.
        type(extras, R.id.extras_roadtoll_edit, "3000000000"); // more than an int holds
        press(extras, R.id.extras_order_btn);
        assertEquals("请输入正确的额外费用!", ShadowToast.getTextOfLatestToast());
        type(extras, R.id.extras_roadtoll_edit, "20");
        type(extras, R.id.extras_carry_edit, "35");
        press(extras, R.id.extras_order_btn);
        // Saving is asynchronous; the screen finishing marks the end of the request.
        AppRun.waitUntil(extras::isFinishing);
        // Road toll 20 plus carrying fee 35 gives a total of 55.
        assertEquals(55, AppRun.backend().order("YJ0008").getAsJsonObject("extraPayment").get("totalFee").getAsInt());

        OrderCompleteActivity complete = open(OrderCompleteActivity.class, "YJ0009");
        press(menu(complete, R.id.menu_item_extras));
        request = AppRun.started();
        ExtrasActivity remove = build(request, ExtrasActivity.class);
        // YJ0009 is seeded with an extra fee of 15, which the screen must show before it is
        // removed.
        assertTrue(AppRun.screenText(remove).contains("15"));
        press(remove, R.id.extras_cancel_btn);
        tap("是");
        AppRun.waitUntil(remove::isFinishing);
        assertFalse(AppRun.backend().order("YJ0009").has("extraPayment"));
        // The complete screen reloads only after it receives the result, and then the ¥ 15 line
        // must disappear.
        shadowOf(complete).receiveResult(request, Activity.RESULT_OK, new Intent());
        AppRun.waitUntil(() -> !AppRun.screenText(complete).contains("¥ 15"));

        OrderDoneInfoActivity done = open(OrderDoneInfoActivity.class, "YJ0101");
        press(done, R.id.order_done_update_fee_btn);
        request = AppRun.started();
        ExtrasActivity change = build(request, ExtrasActivity.class);
        // The backend sends 30.0 but the field shows 30, so whole fees are shown without a
        // fraction.
        assertEquals("30", ((EditText) change.findViewById(R.id.extras_carry_edit)).getText().toString()); // sent as 30.0
        type(change, R.id.extras_roadtoll_edit, "10");
        press(change, R.id.extras_order_btn);
        AppRun.waitUntil(change::isFinishing);
        // Fees are stored as integers in a fixed order, road toll first and carrying fee second;
        // 10 plus the kept 30 gives the 40 checked below.
        assertEquals("[{\"name\":\"高速费\",\"fee\":10},{\"name\":\"搬运费\",\"fee\":30}]",
                AppRun.backend().order("YJ0101").getAsJsonObject("extraPayment").get("extraFees").toString());
        shadowOf(done).receiveResult(request, Activity.RESULT_OK, new Intent());
        AppRun.waitUntil(() -> AppRun.screenText(done).contains("额外费用 40元\n待支付"));
    }

    /**
     * Scanning a waybill opens the route-change screen with its distance and price, and confirming
     * it submits the change and closes the freight screen. The route takes effect only after the
     * shipper agrees on the backend and a push tells the app, which then opens a fresh freight
     * screen.
     */
    @Test
    public void scannedWaybillChangesTheRouteOnceTheShipperAgrees() throws Exception {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0007");
        press(menu(freight, R.id.menu_item_scancode));
        Intent scan = AppRun.started();
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result arrives as the SCAN_RESULT extra, the way the capture screen returns it.
        shadowOf(freight).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "WL1007"));
        OrderChangePathActivity path = build(AppRun.started(), OrderChangePathActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(path).contains("约4.9km\n¥ 60.0"));
        press(path, R.id.order_change_confirm_tip_txt);
        PirceInfoActivity price = build(AppRun.started(), PirceInfoActivity.class);
        assertTrue(AppRun.screenText(price).contains("¥ 59.0\n(5.0公里以内)\n60.0\n4.9公里"));
        press(path, R.id.order_comfim_btn);
        build(AppRun.started(), OrderConfirmChangePathActivity.class);
        // The old freight screen finishes on submit, so the one that appears after the shipper
        // agrees is a new instance.
        assertTrue(freight.isFinishing());
        assertEquals("SUBMIT", AppRun.backend().order("YJ0007").get("orderChangeStatus").getAsString());
        // The backend records the shipper's agreement first; the push afterwards only informs the
        // app.
        post("stub/shipper/route", "{\"orderNo\":\"YJ0007\",\"agree\":true}");
        push("{\"orderNo\":\"YJ0007\",\"orderChangeStatus\":\"AGREE\"}");
        tap("知道了");
        OrderFreightActivity again = AppRun.next(OrderFreightActivity.class);
        // The "ChangePath" flag is how the reopened freight screen learns it follows a route
        // change.
        assertEquals("ChangePath", again.getIntent().getStringExtra("flag"));
        AppRun.waitUntil(() -> AppRun.screenText(again).contains("到达装货地"));
        assertEquals("WL1007", AppRun.backend().order("YJ0007").get("wlOrderNo").getAsString());
    }

    /**
     * Checks the price breakdown of a paid order, then the fee-standard web page. Its area code
     * comes first from the location, then from a city picked in the list, and finally from a
     * located city code.
     */
    @Test
    public void priceBreakdownAndTheFeeStandardOfAPickedCity() {
        OrderPriceInfoActivity price = open(OrderPriceInfoActivity.class, "YJ0010");
        assertTrue(AppRun.screenText(price).contains("¥ 72.0\n已到账\n(5公里以内)\n60.0元\n8.6公里\n(3.6公里)\n20.0元"));
        press(price, R.id.app_title_right_txt);
        ShoufeiBiaoZhunActivity standard = build(AppRun.started(), ShoufeiBiaoZhunActivity.class);
        android.webkit.WebView web = standard.findViewById(R.id.customActionWebView);
        // idleFor advances the looper's clock without real waiting; 2 s covers the page load the
        // screen posts 1 s after start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the fix is used 1 s later
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/terms/huodishoufeibiaozhun?adCode=530100&type=S_TRUCK"));
        press(standard, R.id.app_title_txt);
        Intent pick = AppRun.started();
        SelectSupportCityActivity cities = build(pick, SelectSupportCityActivity.class);
        ListView list = cities.findViewById(R.id.city_list);
        // getView builds row 1 outside any layout, and clicking it picks that city and sets the
        // picker's result.
        list.getAdapter().getView(1, null, list).performClick();
        // The picker's result code and intent are forwarded by hand to the fee-standard screen,
        // which must reload with the new area code.
        shadowOf(standard).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        AppRun.waitUntil(() -> shadowOf(web).getLastLoadedUrl().contains("adCode=530300"));
        assertTrue(AppRun.screenText(standard).contains("收费标准-曲靖市"));

        // The app reads this property as the located city code; a new screen built from the same
        // intent must start from that city.
        System.setProperty("yjsj.cityCode", "0874"); // located in 曲靖
        ShoufeiBiaoZhunActivity located = build(new Intent(standard.getIntent()), ShoufeiBiaoZhunActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shadowOf((android.webkit.WebView) located.findViewById(R.id.customActionWebView)).getLastLoadedUrl().contains("adCode=530300"));
        assertTrue(AppRun.screenText(located).contains("收费标准-曲靖市"));
    }

    /**
     * Covers the receipt upload and the rating. An upload without a photo is refused, a failed
     * upload can be retried, and the stored key must name an object in the bucket. When the
     * shipper confirms, the complete screen refreshes, and the rating needs a tag or text before
     * the screen can submit.
     */
    @Test
    public void completedOrderTakesAReceiptRefreshesWhenConfirmedAndRatesTheShipper() throws Exception {
        OrderCompleteActivity complete = open(OrderCompleteActivity.class, "YJ0009");
        press(complete, R.id.complete_receipt_txt);
        Intent request = AppRun.started();
        org.robolectric.android.controller.ActivityController<OrderReceiptActivity> receipt =
                Robolectric.buildActivity(OrderReceiptActivity.class, request).setup();
        press(receipt.get(), R.id.upload_btn);
        assertEquals("请拍照后再上传", ShadowToast.getTextOfLatestToast());
        press(receipt.get(), R.id.order_receipt_btn);
        // The temporary directory name contains a space, so the picker's copy must cope with a
        // path that includes one.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("receipt photos")); // the picker's copy: a path with a space
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the choice dialog starts the picker; its result is delivered by hand below.
        items.performItemClick(null, 0, 0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 40×30 image keeps the encoded file small and the upload quick.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(receipt.get()).receiveResult(AppRun.started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Port 1 on the loopback address refuses the connection at once, so the failure toast
        // comes without a network timeout.
        System.setProperty("yjsj.ossEndpoint", "http://127.0.0.1:1"); // no network: told, then sent again
        press(receipt.get(), R.id.upload_btn);
        AppRun.waitUntil(() -> "上传回执单失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("yjsj.ossEndpoint", AppRun.backend().baseUrl());
        press(receipt.get(), R.id.upload_btn);
        AppRun.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Everything up to and including the bucket segment is cut from the stored URL, leaving
        // the object key.
        String key = AppRun.backend().order("YJ0009").get("receipt").getAsString().replaceAll(".*/demo-bucket/", "");
        assertNotNull(AppRun.backend().object("demo-bucket", key));
        receipt.get().onBackPressed();
        // The receipt screen is torn down so it does not stay alive under the complete screen for
        // the rest of the test.
        receipt.pause().stop().destroy();

        post("stub/shipper/confirm", "{\"orderNo\":\"YJ0009\"}");
        push("{\"orderNo\":\"YJ0009\",\"orderStatus\":\"DONE\"}");
        // The push makes the complete screen reload, and the paid state shows only after that
        // reload.
        AppRun.waitUntil(() -> AppRun.screenText(complete).contains("已到账"));
        press(complete, R.id.complete_comment_txt);
        OrderEvaluateActivity rate = build(AppRun.started(), OrderEvaluateActivity.class);
        // the tag list adapter, laid out before its tags come and after: a row a tag, no toast
        int toasts = ShadowToast.shownToastCount();
        // A list built here lays the adapter out once while it is empty and once after its tags
        // arrive, to show that both states are handled.
        RecyclerView tags = new RecyclerView(rate);
        tags.setLayoutManager(new LinearLayoutManager(rate));
        EvaluateAdapter tagAdapter = new EvaluateAdapter(rate);
        tags.setAdapter(tagAdapter);
        tags.measure(0, 0);
        tagAdapter.addList(Arrays.asList("货主准时", "付款及时"));
        tags.measure(0, 0);
        tags.layout(0, 0, 480, 800);
        assertEquals("货主准时\n付款及时\n", AppRun.screenText(tags));
        assertEquals(toasts, ShadowToast.shownToastCount());
        RatingBar stars = rate.findViewById(R.id.evaluate_rating_bar);
        stars.measure(0, 0);
        stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
        // x = 0.72 of the bar's width; with five equal stars that is 3.6 star widths, inside the
        // fourth star (0.6 to 0.8 of the width).
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.72f, 5, 0)); // 4th star
        press(rate, R.id.evaluate_commit_btn);
        assertEquals("请输入或选择评价内容", ShadowToast.getTextOfLatestToast());
        click(rate.getWindow().getDecorView(), "货主准时");
        click(rate.getWindow().getDecorView(), "付款及时");
        type(rate, R.id.orderevaluate_cancel_edit, "配合很好");
        press(rate, R.id.evaluate_commit_btn);
        tap("知道了");
        JsonObject comment = AppRun.backend().order("YJ0009").getAsJsonObject("driverComment");
        // Stored as the star count, the chosen tags joined by "/", and the typed text.
        assertEquals("4 货主准时/付款及时 配合很好", comment.get("star").getAsInt() + " " + comment.get("tags").getAsString()
                + " " + comment.get("content").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
    }

    /**
     * A finished order and a cancelled one each show their details in a fixed view order, checked
     * as newline-joined runs of text.
     */
    @Test
    public void finishedAndCancelledOrderDetails() {
        assertTrue(AppRun.screenText(open(OrderDoneInfoActivity.class, "YJ0010")).contains("衣柜一个\n72.0元\n已到账\n评价"));
        String cancelled = AppRun.screenText(open(OrderDoneInfoActivity.class, "YJ0011"));
        assertTrue(cancelled.contains("联系客服\n陈先生"));
        assertTrue(cancelled.contains("54.0元\n您已取消运单\n车辆故障 车辆故障，无法按时到达\n完成"));
    }

    /**
     * A complaint with neither a tag nor text is refused; with both, it is stored and the screen
     * closes with a toast.
     */
    @Test
    public void complaintFromTheFreightMenuSendsTagsAndText() {
        OrderFreightActivity freight = open(OrderFreightActivity.class, "YJ0007");
        press(menu(freight, R.id.menu_item_complaint));
        OrderComplainActivity complain = build(AppRun.started(), OrderComplainActivity.class);
        press(complain, R.id.complain_order_btn);
        AppRun.waitUntil(() -> "请填写投诉内容".equals(ShadowToast.getTextOfLatestToast()));
        click(complain.getWindow().getDecorView(), "接货地址太远");
        type(complain, R.id.ordercomplain_complaint_edit, "货主要求改地址");
        press(complain, R.id.complain_order_btn);
        AppRun.waitUntil(complain::isFinishing);
        assertEquals("投诉成功!", ShadowToast.getTextOfLatestToast());
        // Complaints are kept in the backend's state instead of on the order, so the first entry
        // of that array is read.
        JsonObject complaint = AppRun.backend().state().getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("接货地址太远/ 货主要求改地址", complaint.get("tags").getAsString() + " " + complaint.get("content").getAsString());
    }

    /**
     * Each history type first shows a page of 10 rows. An upward drag then loads more: "history"
     * grows to 11 rows while "done" has no further rows and stays at 10. Tapping row 0 opens the
     * complete screen.
     */
    @Test
    public void historyPagesWithLoadMoreAndRowsOpenTheirOrder() {
        for (String type : new String[]{"history", "done"}) {
            HistoryOrderActivity history = build(new Intent(RuntimeEnvironment.getApplication(), HistoryOrderActivity.class)
                    .putExtra("type", type), HistoryOrderActivity.class);
            android.support.v7.widget.RecyclerView rows = history.findViewById(R.id.history_recycleView);
            AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            View layout = history.findViewById(R.id.history_refreshlayout);
            long t = android.os.SystemClock.uptimeMillis();
            // DOWN at y 600, MOVE to 300, UP at 100, all at x 100 and time t: a 500 px upward drag
            // that triggers load-more.
            for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
            }
            int expected = "history".equals(type) ? 11 : 10;
            AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == expected);
            rows.measure(0, 0);
            // A height of 4000 px lays out every loaded row, so row 0 has a view that can be
            // clicked.
            rows.layout(0, 0, 480, 4000);
            rows.getLayoutManager().findViewByPosition(0).performClick();
            assertEquals(OrderCompleteActivity.class.getName(), AppRun.started().getComponent().getClassName());
        }
    }

    /** The order as the app's list hands it on: fetched from the backend with the signed-in token. */
    private static OrdersItemInfo order(String orderNo) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().baseUrl() + "/core/order/detail").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("token", new PreferencesService(RuntimeEnvironment.getApplication()).getToken());
            c.getOutputStream().write(("{\"orderNo\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return new Gson().fromJson(reply.get("data"), OrdersItemInfo.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <A extends Activity> A open(Class<A> type, String orderNo) {
        // Passes the order under "orderInfo", the extra the order screens read at startup.
        return build(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderInfo", order(orderNo)), type);
    }

    private static <A extends Activity> A build(Intent intent, Class<A> type) {
        // setup() takes the activity through create, start and resume.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // A condition that is true at once still idles the looper, so work posted during startup
        // runs before the test goes on.
        AppRun.waitUntil(() -> true);
        return activity;
    }

    /** A tap; the looper runs after it, as the click debounce needs. */
    private static void press(View view) {
        view.performClick();
        AppRun.waitUntil(() -> true);
    }

    /**
     * Throws NullPointerException if the id is not found in the activity's current layout.
     */
    private static void press(Activity activity, int id) {
        press(activity.findViewById(id));
    }

    /**
     * Does not idle the looper; callers press a button afterwards, and the press idles it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The item of the title bar's drop-down menu. */
    private static View menu(Activity activity, int id) {
        // The menu's items exist only after the title button is pressed; the caller must still
        // press the returned item.
        press(activity, R.id.app_title_right_btn);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Waits for a shown dialog with that button and taps it. */
    private static void tap(String button) {
        AppRun.waitUntil(() -> {
            // Every shown dialog is searched, not just the latest, because the one holding the
            // button may have been shown earlier; dismissed ones are skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && click(d.getWindow().getDecorView(), button)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. On a
     * match it climbs to the nearest ancestor with a click listener, and if there is none it stops
     * at the top view, then presses that view. Returning true ends the search, so only the first
     * match is ever clicked.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent(); // a chip whose row takes the tap
            }
            press(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A call on the shipper's side of the backend stand-in. */
    private static void post(String path, String body) throws Exception {
        // Unlike OrderHallTest's post, no token header is sent.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().baseUrl() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Fails the test unless the reply body contains the quoted code "0000".
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"0000\""));
    }

    /** The notification the push service delivers for an order. */
    private static void push(String extra) {
        // The broadcast is limited to the app's own package and carries the alert text and the
        // JSON extra that the app's receiver reads.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.ALERT", "运单状态更新").putExtra("cn.jpush.android.EXTRA", extra));
        // Idles the looper so the receiver and the screen updates it posts run before the caller
        // continues.
        AppRun.waitUntil(() -> true);
    }
}
