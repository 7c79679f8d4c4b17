/*
 * Handles push broadcasts by comparing the intent action to the push service's action strings;
 * most actions are only logged. For a received notification, the JSON extra becomes a
 * NotificationInfo. Its sound picks a tone, and tones are queued so they play one after another.
 * Unless the type is "sysmessage", a NotiRefreshEvent goes on the EventBus, and its type is chosen
 * by the activity on top of ActivityStackManager. For an opened notification, the same extra picks
 * which screen starts, and exceptions thrown while handling any broadcast are caught in onReceive.
 */
package com.vallania.yjsj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vallania.yjsj.BalanceInfoListActivity;
import com.vallania.yjsj.OrderCompleteActivity;
import com.vallania.yjsj.OrderConfirmChangePathActivity;
import com.vallania.yjsj.OrderFreightActivity;
import com.vallania.yjsj.OrderInfoLoadActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.SystemMsgActivity;
import com.vallania.yjsj.WebViewActivity;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.bean.NotificationInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag for every message in this receiver except the one in the catch block of onReceive.
     */
    private static final String TAG = "JIGUANG-MyRecive";
    /**
     * True while no tone is playing; playMedia sets it false when it starts a player, and the
     * completion listener sets it back to true only when the queue empties.
     */
    private boolean isPlay = true;
    /**
     * Queue of created players in arrival order; the head is the one playing, and later ones wait
     * their turn.
     */
    List<MediaPlayer> rawList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The whole extras bundle is formatted and logged before any branch, for every action.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Custom messages go to processCustomMessage, which takes no action, so they are
                // only logged here.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Runs before the two log lines below, so an exception here skips them and lands
                // in the catch.
                receivingNotification(context, bundle);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                openNotification(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // Any exception from a branch, such as JSON parsing in the two notification handlers,
            // ends handling of this broadcast here.
            Log.e("", e.getMessage());
        }

    }

    /**
     * 接受消息到通知栏
     */
    private void receivingNotification(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        // The alert text is carried into every event posted below.
        String alert = bundle.getString("cn.jpush.android.ALERT");

        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // The EXTRA string is parsed with Gson; its sound field picks the tone and its msgType
        // decides whether events go out.
        NotificationInfo notificationInfo = gson.fromJson(extra, NotificationInfo.class);
        // The tone is queued for every notification, system messages included, before the type
        // check.
        playMedia(context, notificationInfo);
        if (!"sysmessage".equals(notificationInfo.getMsgType())) {
            // Each flag compares the class name of the current top activity, so only one of the
            // three can be true.
            boolean isPeek = ActivityStackManager.getManager().peek()
                    .getClass().getName().equals(OrderFreightActivity.class.getName());
            boolean isDonePeek = ActivityStackManager.getManager().peek()
                    .getClass().getName().equals(OrderCompleteActivity.class.getName());
            boolean isChangePath = ActivityStackManager.getManager().peek()
                    .getClass().getName().equals(OrderConfirmChangePathActivity.class.getName());
            // Exactly one event goes out when an order screen is on top. For example, with
            // OrderCompleteActivity on top, only isDonePeek is true and a single ORDER_DONE event
            // is posted.
            if (isPeek) {
                EventBus.getDefault().post(new NotiRefreshEvent(alert, notificationInfo, EventBusType.ORDER_INFO));
            } else if (isDonePeek) {
                EventBus.getDefault().post(new NotiRefreshEvent(alert, notificationInfo, EventBusType.ORDER_DONE));
            } else if (isChangePath) {
                EventBus.getDefault().post(new NotiRefreshEvent(alert, notificationInfo, EventBusType.ORDER_CHANGEPATH));
            } else {
                // With no order screen on top, two events are posted, BASE and then MAIN_ORDER.
                EventBus.getDefault().post(new NotiRefreshEvent(alert, notificationInfo, EventBusType.BASE));
                EventBus.getDefault().post(new NotiRefreshEvent(alert, notificationInfo, EventBusType.MAIN_ORDER));
            }
        }


    }

    // 按顺序排队播放提示音
    private void playMedia(Context context, NotificationInfo notificationInfo) {
        // The default tone covers a null or unknown sound, because each comparison calls equals on
        // the literal.
        int raw = R.raw.tips;
        if ("assignwaybill".equals(notificationInfo.getSound())) {
            raw = R.raw.assignwaybill;
        } else if ("syswaybill".equals(notificationInfo.getSound())) {
            raw = R.raw.syswaybill;
        } else if ("newwaybill".equals(notificationInfo.getSound())) {
            raw = R.raw.newwaybill;
        } else if ("waybillinvite".equals(notificationInfo.getSound())) {
            raw = R.raw.waybillinvite;
        } else if ("usercancel".equals(notificationInfo.getSound())) {
            raw = R.raw.usercancel;
        }

        // A new player is created for each notification and released when its playback completes.
        MediaPlayer mMediaPlayer = MediaPlayer.create(context, raw);

        // When a sound ends, its player is dropped from the head and released, and the next queued
        // one starts.
        mMediaPlayer.setOnCompletionListener(mp -> {
            // Reset first so that, if the queue is empty after this one, the next arrival starts
            // at once.
            isPlay = true;
            if (rawList.size() > 0) {
                rawList.remove(0);
            }
            mp.release();
            if (rawList.size() > 0) {
                isPlay = false;
                rawList.get(0).start();
            }
        });
        // Queued at the tail. For example, three notifications in a row: the first starts now and
        // clears isPlay, and the other two wait; each completion then removes the head, releases
        // it and starts the next.
        rawList.add(mMediaPlayer);
        // Starts the head only when nothing is playing, so an arrival during playback just waits
        // in the queue.
        if (isPlay) {
            isPlay = false;
            rawList.get(0).start();
        }
    }

    /**
     * 打开通知
     */
    private void openNotification(Context context, Bundle bundle) throws UnsupportedEncodingException {
        bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // Parsed the same way as in receivingNotification; msgType then picks which screen opens.
        NotificationInfo notificationInfo = gson.fromJson(extra, NotificationInfo.class);
        // Tested before the "sysmessage" check, so this type opens the balance list instead of an
        // order.
        if("FIRST_ORDER_REWARD".equals(notificationInfo.getMsgType())){
            Intent i = new Intent(context, BalanceInfoListActivity.class);
            // NEW_TASK is required to start an activity from a receiver context; SINGLE_TOP reuses
            // the list if it is already on top.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (!"sysmessage".equals(notificationInfo.getMsgType())) {
            Intent i = new Intent(context, OrderInfoLoadActivity.class);
            // The order number travels under the "orderNo" extra for the loading screen.
            i.putExtra("orderNo", notificationInfo.getOrderNo());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            // A message without a URL opens the list. Otherwise the URL is decoded as UTF-8 before
            // the emptiness test, and decoded again for the page that opens.
            if (notificationInfo.getUrl() != null && !TextUtils.isEmpty(URLDecoder.decode(notificationInfo.getUrl(), "UTF-8"))) {
                WebViewActivity.openActivity(context, "系统消息", URLDecoder.decode(notificationInfo.getUrl(), "UTF-8"));
            } else {
                Intent i = new Intent(context, SystemMsgActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        }

    }



    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key; the two keys stored as int and boolean are read with
        // matching getters.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // EXTRA is expanded into one line per JSON key, e.g. {"orderNo":"A1"} gives
                    // "key:cn.jpush.android.EXTRA, value: [orderNo - A1]". Malformed JSON is
                    // logged and the loop moves on to the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
