package com.fenlanor.mclient.client.beans;

/**
 * MQTT 消息体：t 接收方，f 发送方（回复发往 f），c 命令，m 内容
 */
public class MqttData {
    private String t;
    private String f;
    private String c;
    /**
     * Object, so any content type can be carried.
     */
    private Object m;

    public MqttData() {
    }

    /**
     * @param mine   本机主题（手机号）
     * @param target 接收方主题
     * @param c      命令
     * @param m      内容
     */
    public MqttData(String mine, String target, String c, Object m) {
        // mine goes into f and target into t. A reply should take the incoming f as its target.
        this.f = mine;
        this.t = target;
        this.c = c;
        this.m = m;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public Object getM() {
        return m;
    }

    public void setM(Object m) {
        this.m = m;
    }
}
