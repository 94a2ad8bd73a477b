/*
 * Started service that creates a cached thread pool and opens the socket connection on it through
 * ServiceTask. On API 26 and above, onCreate first creates a low-importance notification channel
 * and enters the foreground with id 1, then submits a connect task. Each onStartCommand submits
 * another connect task. It cannot be bound.
 */
package com.example.weblibrary.SocketAndService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.util.ImageLoader;

public class SocketService extends Service {
    /**
     * Cached pool, so a connect task runs on an idle thread or a new one and never waits behind
     * another.
     */
    public ExecutorService executor;

    @Override
    public void onCreate() {
        ImageLoader.log("SocketService onCreate");
        // Must be set before any task is submitted, because both onCreate and onStartCommand use
        // it.
        executor = Executors.newCachedThreadPool();
        // 配置前台服务通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 取得manager
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // 如果当前build号大于等于26，特殊处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager != null) {
                    // 如果指定builder时的id不存在时
                    if (manager.getNotificationChannel("service") == null) {
                        // new出来NotificationChannel
                        NotificationChannel notificationChannel = new NotificationChannel("service", "服务通知",
                                NotificationManager.IMPORTANCE_LOW);
                        manager.createNotificationChannel(notificationChannel);
                    }
                }
            }
            // 配置builder
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle("服务正在运行");
            builder.setContentText("连接中...");
            // The icon is looked up by name at runtime, and getIdentifier returns 0 when no mipmap
            // called logo exists.
            builder.setSmallIcon(getResources().getIdentifier("logo", "mipmap", getPackageName()));
            // 指定builder的id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("service");
            }
            Notification notification = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            } else {
                notification = builder.build();
            }
            // 开启前台服务
            startForeground(1, notification);
            ImageLoader.log("SocketService startForeground");
            // Below API 26 this block is skipped, so only onStartCommand starts a connection
            // there.
            executor.execute(new ServiceTask());
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ImageLoader.log("SocketService onStartCommand");
        // Starting the service normally runs onCreate and then onStartCommand, so on API 26 and
        // above a first start submits two connect tasks.
        executor.execute(new ServiceTask());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        ImageLoader.log("SocketService onDestroy");
        super.onDestroy();
    }

}
