/*
 * Drives the push receiver directly with hand-built intents and checks which screens it starts and
 * which banners it shows, against a fresh backend seeded from the hall fixture. Each test builds
 * an opened or received intent through push, which calls MyReceiver.onReceive on the application
 * context, and then follows the chain of started activities with AppRun.next. The open helper
 * checks that an opened order notification always passes through OrderInfoLoadActivity in a new
 * task before the status screen, and that this screen's intent carries the same order. The
 * position and area code are fixed as system properties before each reset, so every test starts
 * from the same place.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.vallania.yjsj.adapter.OrdersDayListAdapter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.fragment.OrderListItemFragment;
import com.vallania.yjsj.receiver.MyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Issue 9, jobs 6 and 8: the push receiver and opening an order from a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application serves both as the receiver's context and as the shadow whose queue of
     * started activities the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() throws Exception {
        // These properties are set before freshBackend, so they already hold when any screen in
        // the test starts.
        System.setProperty("yjsj.lat", "25.04");
        System.setProperty("yjsj.lon", "102.71");
        System.setProperty("yjsj.adCode", "530102");
        AppRun.freshBackend("src/test/resources/seeds/hall.json");
    }

    @Test
    public void openedOrderNotificationOpensTheScreenItsStatusCallsFor() {
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
        // All four opens run in one signed-in session; each one takes the loader and then its
        // status screen off the started queue, so the calls must stay in this order.
        open("H1", WaitOrdersInfoActivity.class);
        open("D1", OrderFreightActivity.class);
        open("D2", OrderCompleteActivity.class);
        open("D3", OrderDoneInfoActivity.class);
        // E1 leads to no status screen: the loader starts, and the test polls for the toast
        // because it only appears once the order has loaded.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"order\",\"orderNo\":\"E1\"}", null);
        AppRun.next(OrderInfoLoadActivity.class);
        AppRun.waitUntil(() -> "此订单已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTokenTheSplashScreenComesFirst() {
        // With no sign-in, the order number must travel from the loader to the splash screen and
        // then to login, so it is not lost on the way through sign-in.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"order\",\"orderNo\":\"H1\"}", null);
        AppRun.grantPermissions();
        AppRun.next(OrderInfoLoadActivity.class);
        assertEquals("H1", AppRun.next(SplashActivity.class).getIntent().getStringExtra("orderNo"));
        assertEquals("H1", AppRun.next(LoginActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void openedSystemMessageGoesToItsPageOrTheMessageListAndARewardToTheBalanceList() {
        // The url arrives percent-encoded, and the web screen's intent must hold it decoded, with
        // the system-message title in front.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"sysmessage\",\"url\":\"http%3A%2F%2F127.0.0.1%2Fterms%2Fa\"}", null);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("系统消息 http://127.0.0.1/terms/a", web.getStringExtra("title") + " " + web.getStringExtra("url"));
        // An empty url and a missing url both fall back to the message list, which is started from
        // the application context and therefore needs FLAG_ACTIVITY_NEW_TASK.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"sysmessage\",\"url\":\"\"}", null);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), list.getComponent().getClassName());
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"sysmessage\"}", null);
        assertEquals(SystemMsgActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A reward message type opens the balance list instead of any message screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"FIRST_ORDER_REWARD\"}", null);
        assertEquals(BalanceInfoListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receivedOrderNotificationShowsItsBannerAndJoinsTheHall() {
        AppRun.signIn("13800000001", "driver123");
        MainActivity main = AppRun.next(MainActivity.class);
        // The start-receiving button exists only once the main screen has loaded. After the tap,
        // the test waits until today's list holds the two seeded orders.
        AppRun.waitUntil(() -> main.findViewById(R.id.driver_start_recive_layout) != null);
        main.findViewById(R.id.driver_start_recive_layout).performClick();
        AppRun.waitUntil(() -> today(main) != null && today(main).getItemCount() == 2);
        // the device decodes the sound (a short clip)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Every media source reports a 200 ms clip with no preparation delay. The received order
        // H3 must then join the list as the third item (index 2), and the alert text must show on
        // the main screen.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"msgType\":\"order\",\"orderNo\":\"H3\",\"sound\":\"newwaybill\"}", "您有新的运单");
        AppRun.waitUntil(() -> today(main).getItemCount() == 3);
        assertEquals("H3", today(main).getOrdersItem(2).getOrderNo());
        assertTrue(AppRun.screenText(main).contains("您有新的运单"));
    }

    @Test
    public void receivedNoticeShowsOnlyOnTheArrivedOrderScreenOnTop() {
        AppRun.signIn("13800000001", "driver123");
        AppRun.next(MainActivity.class);
        Activity freight = open("D1", OrderFreightActivity.class);
        Activity complete = open("D2", OrderCompleteActivity.class);
        // This uses the same short-clip provider as the hall test, so the notification sound can
        // prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Both the freight and complete screens are open, but only the complete screen, which is
        // on top, may show the banner.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"msgType\":\"order\",\"orderNo\":\"H3\"}", "您有新的运单");
        AppRun.waitUntil(() -> AppRun.screenText(complete).contains("您有新的运单"));
        assertFalse(AppRun.screenText(freight).contains("您有新的运单"));
    }

    private void push(String action, String extra, String alert) {
        // The payload goes under the push extra key and the alert under the alert key. The alert
        // is null for opened notifications.
        new MyReceiver().onReceive(app, new Intent(action).putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.ALERT", alert));
    }

    private Activity open(String orderNo, Class<? extends Activity> screen) {
        // The loader must start in a new task, and the status screen's OrdersItemInfo must carry
        // the same order number. The screen is returned so callers can keep it for later checks.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msgType\":\"order\",\"orderNo\":\"" + orderNo + "\"}", null);
        assertTrue((AppRun.next(OrderInfoLoadActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity opened = AppRun.next(screen);
        assertEquals(orderNo, ((OrdersItemInfo) opened.getIntent().getSerializableExtra("orderInfo")).getOrderNo());
        return opened;
    }

    /**
     * Finds the first OrderListItemFragment with type 1 and a view, and returns its adapter only
     * if it is an OrdersDayListAdapter. It returns null until that fragment has a view, so callers
     * poll it through waitUntil.
     */
    private static OrdersDayListAdapter today(MainActivity main) {
        for (Fragment f : AppRun.fragments(main.getSupportFragmentManager()))
            if (f instanceof OrderListItemFragment && f.getArguments().getInt("type") == 1 && f.getView() != null) {
                RecyclerView.Adapter<?> a = ((RecyclerView) f.getView().findViewById(R.id.orders_listitem_recycle)).getAdapter();
                return a instanceof OrdersDayListAdapter ? (OrdersDayListAdapter) a : null;
            }
        return null;
    }
}
