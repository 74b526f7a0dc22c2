/*
 * Turns a badge-count intent into a single group-message notification that opens the group chat.
 * onCreate fetches the NotificationManager and, on Android 8.0 and later, registers the channel
 * and moves the service to the foreground. onHandleIntent then runs on the IntentService worker
 * thread: it reads the cached group and station ids, cancels the previous notification and posts a
 * new one. The notificationId counter lives in the service instance, and each id it posts is also
 * written to CacheBridge.
 */
package com.albemex.cunshu.vp.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;

import com.albemex.cunshu.R;
import com.albemex.cunshu.vp.chat_group.ChatActivity;
import com.raltevia.common.tool.CacheBridge;

/**
 * 根据传入的badgeCount发送群消息通知，点击进入群聊
 */
public class BadgeIntentService extends IntentService {
    private NotificationManager mNotificationManager;
    /**
     * One channel id serves both the foreground notification and the message notifications.
     */
    private final static String NOTIFICATION_CHANNEL = "com.albemex.cunshu";
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannel();
            // The foreground notification uses id 10000, which is kept apart from the message ids
            // because the counter starts them at 1.
            startForeground(10000, new Notification.Builder(this, NOTIFICATION_CHANNEL)
                    .setSmallIcon(R.drawable.logo)
                    .build());
        }
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra reads as 0, and like an explicit 0 it posts nothing.
            final int badgeCount = intent.getIntExtra("badgeCount", 0);
            if (badgeCount == 0) {
                return;
            }

            //获取group id 和 station id
            Object group_id = CacheBridge.get("key_group_id");
            Object station_id = CacheBridge.get("key_station_id");
            //如果不存在，则取消执行
            if (group_id == null || station_id == null) {
                return;
            }
            // The last posted notification is cancelled before the counter advances. The first
            // call cancels id 0, which was never posted, and posts id 1; the next call cancels 1
            // and posts 2.
            mNotificationManager.cancel(notificationId);
            ++notificationId;
            CacheBridge.put("key_notification_id", new Integer(notificationId));
            Notification.Builder b = new Notification.Builder(getApplicationContext())
                    .setContentTitle(badgeCount + "条群消息通知")
                    .setContentText("")
                    .setSmallIcon(R.drawable.logo);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel();
                b.setChannelId(NOTIFICATION_CHANNEL);
            }
            Intent intent2 = new Intent(this, ChatActivity.class);
            intent2.putExtra("IS_GROUP", true);
            intent2.putExtra("station_id", (String) station_id);
            intent2.putExtra("INTENT_DATA", (String) group_id);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and its extras are
            // replaced by the latest station and group ids.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            b.setContentIntent(pendingIntent);
            b.setAutoCancel(true);
            Notification n = b.build();
            mNotificationManager.notify(notificationId, n);
        }
    }

    @TargetApi(26)
    private void setupNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "群消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }
}
