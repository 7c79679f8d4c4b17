/*
 * Tests the order hall on the main screen, taking orders from it, and the driver's delivery-task
 * list under Robolectric against a seeded backend. Setup fixes the location and area code through
 * system properties, signs in, puts the driver on duty and waits until both day pages of the hall
 * have rows. Helpers find the day pages and the delivery list among the fragment manager's
 * fragments, read order numbers straight from the adapters, and lay lists out tall enough that any
 * row has a clickable view. A second driver is played by raw HTTP calls that carry their own
 * token.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.adapter.DeliveryDayListAdapter;
import com.vallania.yjsj.adapter.OrdersDayListAdapter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.fragment.DeliveryListFragment;
import com.vallania.yjsj.fragment.OrderListItemFragment;
import com.vallania.yjsj.fragment.OrdersListFragment;
import com.vallania.yjsj.receiver.MyReceiver;
import com.vallania.yjsj.utils.OrderStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Issue 9, jobs 3-5: the order hall, taking an order, my delivery tasks. */
@RunWith(RobolectricTestRunner.class)
public class OrderHallTest {
    private MainActivity main;

    @Before
    public void driverOnDuty() throws Exception {
        // These properties must be set before sign-in builds the main screen, because the hall's
        // location and area come from them.
        System.setProperty("yjsj.lat", "25.04");
        System.setProperty("yjsj.lon", "102.71");
        System.setProperty("yjsj.adCode", "530102");
        AppRun.freshBackend("src/test/resources/seeds/hall.json");
        AppRun.signIn("13800000001", "driver123");
        main = AppRun.next(MainActivity.class);
        AppRun.waitUntil(() -> main.findViewById(R.id.driver_start_recive_layout) != null);
        main.findViewById(R.id.driver_start_recive_layout).performClick();
        // orders() returns "" until a page's adapter is filled, so this waits for both the today
        // page (type 1) and the tomorrow page (type 2).
        AppRun.waitUntil(() -> orders(1).length() > 0 && orders(2).length() > 0);
    }

    @Test
    public void hallListsTodayAndTomorrowSortsAndOpensDetailToTake() {
        String screen = AppRun.screenText(main);
        assertTrue(screen, screen.contains("今天\n明天\n默认排序"));
        // S_TRUCK orders of Kunming: not the e-bike order H4, not H5 of another city
        assertEquals("H1 H2 ", orders(1));
        assertEquals("H3 ", orders(2));
        main.findViewById(R.id.sort_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView sorts = popup.findViewById(R.id.sort_recycle);
        // Sort option 1 orders the list nearest first, which turns H1 H2 into H2 H1.
        rowOf(sorts, 1).performClick();
        AppRun.waitUntil(() -> orders(1).equals("H2 H1 "));
        assertTrue(AppRun.screenText(main).contains("距离最近"));

        row(1, 0).findViewById(R.id.delivery_list_item_layout).performClick();
        WaitOrdersInfoActivity detail = AppRun.next(WaitOrdersInfoActivity.class);
        assertTrue(AppRun.screenText(detail).contains("近处今天"));
        detail.findViewById(R.id.recive_order_btn).performClick();
        OrderFreightActivity freight = AppRun.next(OrderFreightActivity.class);
        assertEquals("H2", ((OrdersItemInfo) freight.getIntent().getSerializableExtra("orderInfo")).getOrderNo());
        // Taking the order from the details screen changes the backend record, and the freight
        // screen receives that same order.
        assertEquals("RECEIVED", AppRun.backend().order("H2").get("status").getAsString());
        assertEquals(1, AppRun.backend().order("H2").get("driver").getAsLong());
    }

    /**
     * A take from the row's button succeeds and removes the row. After another driver takes H2
     * through the API, both the button and the row itself must show the already-taken dialogs.
     */
    @Test
    public void rowTakesAnOrderAndOneTakenByAnotherGivesItsDialog() throws Exception {
        button(row(1, 0)).performClick();
        AppRun.next(OrderFreightActivity.class);
        assertEquals("RECEIVED", AppRun.backend().order("H1").get("status").getAsString());
        AppRun.waitUntil(() -> orders(1).equals("H2 "));

        // another driver takes H2 meanwhile
        String token = post("sso/user/pwdLogon", "{\"pwdLogon\":{\"phone\":\"13800000005\",\"password\":\"driver456\"}}", "")
                .getAsJsonObject("data").get("token").getAsString();
        post("core/order/take", "{\"orderNo\":\"H2\"}", token);
        button(row(1, 0)).performClick();
        AppRun.waitUntil(() -> dialogText().contains("手慢了"));
        row(1, 0).findViewById(R.id.delivery_list_item_layout).performClick();
        AppRun.waitUntil(() -> dialogText().contains("该运单已被接"));
    }

    /**
     * The hall must list again after the pager rebuilds its view. After going off duty the list
     * page must be idle: autoRefresh returns true only when no refresh is running.
     */
    @Test
    public void hallListsAgainAfterItsViewIsRebuiltAndRefreshesAfterOffDuty() {
        Fragment hall = null;
        for (Fragment f : AppRun.fragments(main.getSupportFragmentManager()))
            if (f instanceof OrdersListFragment) hall = f;
        AppRun.rebuildView(hall);
        AppRun.waitUntil(() -> orders(1).equals("H1 H2 ") && page(1).getView().isAttachedToWindow());
        main.findViewById(R.id.main_orders_type_layout).performClick();
        AppRun.waitUntil(() -> AppRun.screenText(main).contains("休息中"));
        // the list tab's refresh with no receive type has ended
        assertTrue(((SmartRefreshLayout) page(1).getView().findViewById(R.id.orders_listitem_refresh_layout)).autoRefresh());
    }

    @Test
    public void deliveryTasksOpenTheScreenTheirStatusCallsFor() {
        main.findViewById(R.id.orders_delivery_layout).performClick();
        AppRun.waitUntil(() -> ((RecyclerView) delivery().getView().findViewById(R.id.delivery_list_recycler)).getAdapter() != null);
        deliveryRow(0);
        String screen = AppRun.screenText(delivery().getView());
        // my FINISH and RECEIVED orders by appointment time; not D3 (another driver's)
        assertTrue(screen, screen.indexOf("待确认") < screen.indexOf("待接货") && screen.indexOf("待确认") >= 0);
        // the pager builds the list's view anew; then a push tells D1 is on its way
        AppRun.rebuildView(delivery());
        // The push plays a notification sound; 200 ms lets the MediaPlayer shadow accept and
        // finish it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The receiver is called directly rather than through a broadcast, so the push reaches the
        // rebuilt delivery list straight away.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"order\",\"orderNo\":\"D1\",\"orderStatus\":\"DELIVERING\"}"));
        AppRun.waitUntil(() -> true);
        RecyclerView list = delivery().getView().findViewById(R.id.delivery_list_recycler);
        // D2 is in row 0 and D1 in row 1; the push must have updated D1's status in place.
        assertEquals(OrderStatus.DELIVERING, ((DeliveryDayListAdapter) list.getAdapter()).getMyDeliveryInfo(1).getOrderStatus());
        deliveryRow(0).performClick();
        assertEquals("D2", ((OrdersItemInfo) AppRun.next(OrderCompleteActivity.class).getIntent().getSerializableExtra("orderInfo")).getOrderNo());
        deliveryRow(1).performClick();
        AppRun.next(OrderFreightActivity.class);
    }

    private OrderListItemFragment page(int type) {
        // Matches on the "type" argument and returns null while that page is not created yet.
        for (Fragment f : AppRun.fragments(main.getSupportFragmentManager()))
            if (f instanceof OrderListItemFragment && f.getArguments().getInt("type") == type) return (OrderListItemFragment) f;
        return null;
    }

    private DeliveryListFragment delivery() {
        for (Fragment f : AppRun.fragments(main.getSupportFragmentManager()))
            if (f instanceof DeliveryListFragment) return (DeliveryListFragment) f;
        throw new AssertionError("no delivery list");
    }

    /** The order numbers page type lists, in order. */
    private String orders(int type) {
        // The page or its view may not exist yet while the main screen loads, and both cases count
        // as an empty list.
        RecyclerView rv = page(type) == null || page(type).getView() == null ? null : page(type).getView().findViewById(R.id.orders_listitem_recycle);
        if (rv == null || !(rv.getAdapter() instanceof OrdersDayListAdapter)) return "";
        StringBuilder s = new StringBuilder();
        try {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
                s.append(((OrdersDayListAdapter) rv.getAdapter()).getOrdersItem(i).getOrderNo()).append(' ');
        } catch (IndexOutOfBoundsException empty) {
            return "";
        }
        return s.toString();
    }

    private View row(int type, int position) {
        return rowOf(page(type).getView().findViewById(R.id.orders_listitem_recycle), position);
    }

    private View deliveryRow(int position) {
        return rowOf(delivery().getView().findViewById(R.id.delivery_list_recycler), position).findViewById(R.id.delivery_list_item_layout);
    }

    /** Lays the list out tall enough for every row; the row's view. */
    private static View rowOf(RecyclerView rv, int position) {
        // Exact measure specs of 480×4000 give every row a place on screen; without a layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View button(View row) {
        ViewGroup layout = row.findViewById(R.id.delivery_list_item_layout);
        // The take button is the last child of the row's item layout.
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    private static String dialogText() {
        // An absent or dismissed dialog yields "", so waitUntil keeps polling.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? ""
                : AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static JsonObject post(String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new com.google.gson.JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
