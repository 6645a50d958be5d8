/*
 * Android service that keeps an MQTT connection alive and dispatches incoming MQTT commands to the
 * app. On creation it registers itself as the message listener of the MqttManager singleton,
 * connects, and schedules a reconnect check every 30 seconds. onStartCommand connects again and,
 * from API 26, promotes the service to the foreground. Incoming messages are routed by their
 * command field to the ZghlMClient MQTT listener, and call messages are answered over MQTT.
 */
package com.fenlanor.mclient.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.fenlanor.mclient.mqtt.MqttManager;
import com.fenlanor.mclient.client.beans.MQBackPY;
import com.fenlanor.mclient.client.beans.MQFromPY;
import com.fenlanor.mclient.client.beans.MqttData;
import com.fenlanor.mclient.client.utils.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 类功能：保持MQTT一直连接的Service
 */
public class MQTTService extends Service implements MqttManager.OnMqttMessageListener {
    /**
     * A single worker, so reconnect checks never overlap. It is shut down in onDestroy.
     */
    private ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);
    /**
     * Static flag, set true in onCreate and false in onDestroy, so it can be read without a
     * service reference.
     */
    public static boolean isServiceRunning;
    public static final String TAG = MQTTService.class.getSimpleName();

    private static MQTTService mMQTTService = null;

    /**
     * Returns the instance recorded by onCreate. Before the system has created the service, it
     * constructs a plain object instead.
     */
    public static final synchronized MQTTService getInstance() {
        if (mMQTTService == null) {
            mMQTTService = new MQTTService();
        }
        return mMQTTService;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("-->checkMQTT:",getClass().getSimpleName()+" Service onCreate");
        mMQTTService = this;
        MqttManager.getInstance().setMessageListener(this);
        connectMqtt();
        isServiceRunning = true;
        // The first check runs after 1 s, then every 30 000 ms. Each tick reconnects only when
        // MqttManager reports that it is not connected.
        pool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "MQTTService MQTT:" + MqttManager.getInstance().connected);
                connectMqtt();
            }
        }, 1000, 1000 * 30, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isServiceRunning = false;
        pool.shutdown();
        // Passing false ends the foreground state but leaves the notification in place.
        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(false);
        }
    }

    @Override
    public void onMqttMessage(MqttData data) {
        // With no listener registered nothing is done at all, so call-up and hang-up messages are
        // then neither answered nor saved.
        if(ZghlMClient.getInstance().getMqttListener()==null)
            return;
        switch (data.getC()) {
            case "callUp":
                saveCallUpInfo(data);
                ZghlMClient.getInstance().getMqttListener().onReceiveMessage("callUp","");
                break;
            case "hangUp":
                // The generic message body is round-tripped through JSON to obtain MQFromPY. The
                // "answer" reply carries its timestamp back to the address in getF().
                MQFromPY mqFromPY = JSON.parseObject(JSON.toJSONString(data.getM()), MQFromPY.class);
                MQBackPY mqBackPY = new MQBackPY("a", mqFromPY.getTimestamp());
                MqttManager.getInstance().sendMessage(data.getF(), "answer", mqBackPY);
                ZghlMClient.getInstance().getMqttListener().onReceiveMessage("hangUp","");
                break;
            // The case label includes the single quotes, so only a command carrying them matches.
            // The body is sent back unchanged under the same command.
            case "'sipOnline'":
                MqttManager.getInstance().sendMessage(data.getF(), "'sipOnline'", data.getM());
                break;
            case "openDoorSuccess":
                ZghlMClient.getInstance().getMqttListener().onReceiveMessage("openDoorSuccess",data.getF());//开门成功
                break;
            default:
                // Any other command is forwarded by name with an empty payload.
                ZghlMClient.getInstance().getMqttListener().onReceiveMessage(data.getC(),"");
                break;
        }
    }

    /**
     * Answers the call over MQTT first, then hands the parsed call data to ZghlMClient for
     * storage.
     */
    private void saveCallUpInfo(MqttData data) {
        MQFromPY mqFromPY = JSON.parseObject(JSON.toJSONString(data.getM()), MQFromPY.class);
        MQBackPY mqBackPY = new MQBackPY("a", mqFromPY.getTimestamp());
        MqttManager.getInstance().sendMessage(data.getF(), "answer", mqBackPY);
        ZghlMClient.getInstance().saveCallUpInfo(mqFromPY);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //连接MQTT
        connectMqtt();
        //自适应Android 8.0的通知栏
        int k;
        if (Build.VERSION.SDK_INT >= 26) {
            // From Android 8.0 a notification needs a channel, or startForeground is refused.
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, TAG);
            builder.setContentTitle("").setContentText("service is running").setWhen(System.currentTimeMillis()).setPriority(3)
                    .setAutoCancel(true);
            Notification notification = builder.build();
            startForeground(startId, notification);
            // 1 is the value of Service.START_STICKY, which asks the system to recreate the
            // service after killing it. Below API 26 the base class result is returned instead.
            k = 1;
        } else {
            k = super.onStartCommand(intent, flags, startId);
        }
        return k;
    }

    /**
     * Connects only while MqttManager's connected flag is false. This lets onCreate,
     * onStartCommand and the timer all call it without starting duplicate connections.
     */
    public void connectMqtt() {
        if (!MqttManager.getInstance().connected) {
            LogUtil.e("-->checkMQTT:",getClass().getSimpleName()+" connectMqtt "+MqttManager.getInstance().connected);
            MqttManager.getInstance().connect();
        }
    }




}
