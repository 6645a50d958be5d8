/*
 * Keeps one MQTT connection, built with the fusesource callback API, to a broker whose settings
 * are read from SpHelper, and relays matching JSON messages to one listener. connect loads the
 * settings, drops any existing connection, builds a new client and attaches a shared Listener and
 * a shared connect callback. The Listener subscribes on connect and reports each state change to
 * ZghlMClient's mqtt listener. It reconnects after a drop unless that drop was requested, and on
 * failure it tears the connection down. The connecting, connected and manualDisconnect flags are
 * shared between caller threads and library callbacks.
 */
package com.fenlanor.mclient.mqtt;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.beans.MqttData;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.fenlanor.mclient.util.NetworkUtil;
import com.fenlanor.mclient.util.SpHelper;

import java.net.URISyntaxException;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;
import org.fusesource.mqtt.client.Tracer;

public class MqttManager {

    public static final String TAG = MqttManager.class.getSimpleName();
    /**
     * 2 MiB (2,097,152 bytes), used for both the send and the receive buffer.
     */
    public static final int BUFFER_SIZE = 1024 * 1024 * 2;
    /**
     * Each entry is subscribed as prefix + "/" + phone, and the first entry is prepended to every
     * published topic.
     */
    public static final String[] topicPrefixes = {""};
    private MQTT mqttClient;
    /**
     * Set by disconnect(manual); onDisconnected reconnects only while this is false.
     */
    public boolean manualDisconnect;// 手动断开mqtt连接的标示
    public boolean connected;// 判断是否连接

    private static MqttManager instance; //单列对象
    private OnMqttMessageListener messageListener;
    private Listener listener;

    private String host;
    private String port;
    private String serverUri = "";
    private String username = "";
    private String clientId = "";
    private String password = "";
    private String phone;

    /**
     * Replaced on each connect and set to null by disconnect, so subscribe and unsubscribe need a
     * live connection.
     */
    private CallbackConnection connection = null;
    /**
     * Set by connect and cleared by every callback outcome and by disconnect, so a second connect
     * is ignored while one is pending.
     */
    private boolean connecting = false;//判断是否正连接

    private Callback<Void> connectCallback;
    private Tracer tracer;

    public interface OnMqttMessageListener{
        void onMqttMessage(MqttData mqttData);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static final synchronized MqttManager getInstance() {
        if(instance == null){
            instance = new MqttManager();
        }
        return instance;
    }

    /**
     * Created once and attached to every new connection, so its state survives reconnects.
     */
    private Listener getListener() {

        if (listener == null) {
            listener = new Listener() {
                // Holds only the most recent message text and is overwritten by each publish.
                private String payload;

                @Override
                public void onConnected() {
                    LogUtil.e(TAG, "");
                    connecting = false;
                    // Subscriptions are made again on every connect because each connect builds a
                    // fresh client.
                    for (String topicPrefixe : topicPrefixes) {
                        subscribe(topicPrefixe);
                    }
                    connected = true;
                    if (ZghlMClient.getInstance().getMqttListener() != null) {
                        ZghlMClient.getInstance().getMqttListener().onConnectionStateChange(connected, "MQTT  listener onConnected");
                    }
                }

                @Override
                public void onDisconnected() {
                    LogUtil.e(TAG, "");
                    connecting = false;
                    connected = false;
                    if (ZghlMClient.getInstance().getMqttListener() != null) {
                        ZghlMClient.getInstance().getMqttListener().onConnectionStateChange(connected, "MQTT listener onDisconnected");
                    }
                    // A drop the caller did not request leads straight to a new connect attempt.
                    if (!manualDisconnect) {
                        connect();
                    }
                }

                @Override
                public void onFailure(Throwable value) {
                    LogUtil.e(TAG, "" + value.getMessage());
                    connecting = false;
                    connected = false;
                    if (ZghlMClient.getInstance().getMqttListener() != null) {
                        ZghlMClient.getInstance().getMqttListener().onConnectionStateChange(connected, "MQTT listener onFailure");
                    }
                    // Tears everything down with manualDisconnect false.
                    disconnect(false);
                }

                @Override
                public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
                    // Any incoming message also clears the connecting flag.
                    connecting = false;
                    if (topic != null) {
                        if (body != null && body.length > 0) {
                            payload = body.utf8().toString();
                            LogUtil.e(TAG, "" + payload);

                            // Only text that begins with '{' and ends with '}' is parsed; other
                            // payloads are acknowledged and dropped.
                            if (payload.startsWith("{") && payload.endsWith("}")) {
                                MqttData mqttData = JSON.parseObject(payload, MqttData.class);

                                if (mqttData != null) {
                                    // A message reaches the listener only when its getT value
                                    // equals this device's user_phone.
                                    if (TextUtils.equals(phone, mqttData.getT())) {
                                        if (messageListener != null) {
                                            messageListener.onMqttMessage(mqttData);
                                        }
                                    }
                                }
                            }
                        }
                        // Acknowledged whenever the topic is non-null, even when the body was
                        // empty or the message was ignored.
                        ack.run();
                    }
                }
            };
        }
        return listener;
    }

    /**
     * Created once and reused for every connection attempt.
     */
    private Callback<Void> getConnectCallback() {
        if (connectCallback == null) {
            connectCallback = new Callback<Void>() {

                @Override
                public void onSuccess(Void value) {
                    LogUtil.e(TAG, "");
                    connected = true;
                    connecting = false;
                    if (ZghlMClient.getInstance().getMqttListener() != null) {
                        ZghlMClient.getInstance().getMqttListener().onConnectionStateChange(connected, "MQTT connect success");
                    }

                }

                @Override
                public void onFailure(Throwable value) {
                    LogUtil.e(TAG, "");
                    connected = false;
                    connecting = false;
                    if (ZghlMClient.getInstance().getMqttListener() != null) {
                        ZghlMClient.getInstance().getMqttListener().onConnectionStateChange(connected, "MQTT connect failure");
                    }
                }
            };
        }
        return connectCallback;
    }

    /**
     * Builds a fresh client from the fields set by loadConfig, so loadConfig must run first.
     */
    private void initClient() {

        mqttClient = new MQTT();
        // The current time in milliseconds is appended to the serial, so each connection gets a
        // distinct id, for example "abc123" followed by the millisecond count.
        mqttClient.setClientId(clientId + System.currentTimeMillis());
        // The keep-alive is 30 seconds, and one connect attempt and one reconnect attempt are
        // allowed.
        mqttClient.setKeepAlive((short) 30);
        mqttClient.setSendBufferSize(BUFFER_SIZE);
        mqttClient.setReceiveBufferSize(BUFFER_SIZE);
        mqttClient.setConnectAttemptsMax(1);
        mqttClient.setReconnectAttemptsMax(1);
        // A malformed serverUri is only printed, and the client is left without a host.
        try {
            mqttClient.setHost(serverUri);

            if (!TextUtils.isEmpty(username)) {
                mqttClient.setUserName(username);
            }
            if (!TextUtils.isEmpty(password)) {
                mqttClient.setPassword(password);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        LogUtil.e("", "isCleanSession  " + mqttClient.isCleanSession() + "  isWillRetain  " + mqttClient.isWillRetain());
    }


    public void setMessageListener(OnMqttMessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * 订阅
     */
    public void subscribe(final String topic) {
        // Subscribes to topic + "/" + phone at QoS at-most-once.
        Topic[] topics = {
                new Topic(topic + "/" + phone, QoS.AT_MOST_ONCE),
        };
        connection.subscribe(topics, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] qoses) {
                LogUtil.e(MqttManager.TAG, topic + "/" + phone + "");
            }

            @Override
            public void onFailure(Throwable value) {
                LogUtil.e(MqttManager.TAG, topic + "/" + phone + "");
            }
        });
    }

    /**
     * Wraps the body together with phone, subTopic and mtype in MqttData JSON and publishes it;
     * the bytes come from the platform default charset.
     */
    public synchronized void sendMessage(String subTopic, String mtype, Object body) {
        String message = JSON.toJSONString(new MqttData(phone, subTopic, mtype, body));
        LogUtil.e("MQTTsendMessage ", message);
        // The topic is the first prefix followed directly by subTopic, with no slash between them.
        publish(topicPrefixes[0] + "" + subTopic, mtype, new Buffer(message.getBytes()));
    }

    /**
     * 发布
     */
    public synchronized void publish(String topic, String mtype, Buffer body) {
        // When not connected, the message is only logged and never queued.
        if (connected && connection != null) {
            connection.publish(UTF8Buffer.utf8(topic), body, QoS.AT_MOST_ONCE, false, new Callback<Void>() {

                @Override
                public void onSuccess(Void value) {
                    LogUtil.e(TAG, "");
                }

                @Override
                public void onFailure(Throwable value) {
                    LogUtil.e(TAG, "" + value.getMessage());
                }
            });
        } else {
            LogUtil.e(TAG, "MQTT 未连接 或者 connection == null    isMqttConnected : " + connected);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(boolean manual) {
        // Recorded before teardown so the listener's reconnect decision sees what the caller asked
        // for.
        manualDisconnect = manual;
        try {
            if (connection != null) {
                // The client is unsubscribed before the disconnect, and both references are then
                // dropped so the next connect starts from a new client.
                unsubscribe();
                connection.disconnect(null);
                connection = null;
                mqttClient = null;
                LogUtil.e(TAG, "");
            } else {
                LogUtil.e(TAG, "Not Connect");
            }
            // The flags are cleared even when no connection existed.
            connected = false;
            connecting = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadConfig() {
        host = (String) SpHelper.get("mqtt_ip", "");
        port = (String) SpHelper.get("mqtt_port", "");
        phone = (String) SpHelper.get("user_phone", "");
        username = (String) SpHelper.get("mqtt_username", "");
        password = (String) SpHelper.get("mqtt_password", "");

        serverUri = "tcp://" + host + ":" + port;
        clientId = Build.SERIAL.toLowerCase();
    }

    // 同时只允许一个 ‘connect’ 请求，防止连接多个
    public void connect() {

        // Without a network, connect does nothing: no state changes and no callback fires.
        if (!NetworkUtil.isConnected()) {

            LogUtil.e(TAG, "");
        } else {
            // The class lock together with the connecting flag lets only one connect run at a
            // time.
            synchronized (MqttManager.class) {
                if (!connecting) {
                    connecting = true;
                    LogUtil.d(TAG, "MQTT connectMqtt() Connecting status : " + connecting);
                    loadConfig();
                    LogUtil.e(TAG, "" + serverUri + "     username :  " + username + "    phone:  " + phone + "    isMqttConnected : " + connected);
                    // Every setting loaded from SpHelper (host, port, clientId, phone, username
                    // and password) must be non-empty, or no connection is made.
                    if (!TextUtils.isEmpty(host)
                            && !TextUtils.isEmpty(port)
                            && !TextUtils.isEmpty(clientId)
                            && !TextUtils.isEmpty(phone)
                            && !TextUtils.isEmpty(phone)
                            && !TextUtils.isEmpty(username)
                            && !TextUtils.isEmpty(password)) {
                        // The old connection is dropped as a manual disconnect so that it does not
                        // trigger a reconnect. The flag is then reset so later drops of the new
                        // connection do reconnect.
                        disconnect(true);
                        manualDisconnect = false;
                        initClient();

                        connection = mqttClient.callbackConnection();
                        // The listener is attached before connect so that onConnected can
                        // subscribe.
                        connection.listener(getListener());

                        LogUtil.e(TAG, "");
                        connection.connect(getConnectCallback());
                    }
                }
            }
        }
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Unsubscribes the topic named by phone alone.
        UTF8Buffer[] topics = { new UTF8Buffer(""+phone)};
        connection.unsubscribe(topics, new Callback<Void>() {

            @Override
            public void onSuccess(Void value) {
                LogUtil.e(TAG, ""+phone+"   取消订阅成功");
            }

            @Override
            public void onFailure(Throwable value) {
                LogUtil.e(TAG, ""+phone+"");
            }
        });
    }

}
