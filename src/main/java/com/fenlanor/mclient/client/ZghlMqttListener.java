package com.fenlanor.mclient.client;

/**
 * MQTT 消息与连接状态回调
 */
public interface ZghlMqttListener {
    //收到消息：flag 消息命令（callUp、hangUp、openDoorSuccess、fresh、need_relogin...），message 内容
    void onReceiveMessage(String flag, String message);

    //连接状态改变
    void onConnectionStateChange(boolean connected, String content);
}
