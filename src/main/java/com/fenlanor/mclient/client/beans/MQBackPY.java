/*
 * Reply payload for a door unit; both values are fixed in the constructor.
 */
package com.fenlanor.mclient.client.beans;

/**
 * 回复门口机的 answer 消息内容：result 应答标识，timestamp 原消息时间戳
 */
public class MQBackPY {
    private String result;
    private String timestamp;

    /**
     * There are no setters, so both values can be read only through the two getters.
     */
    public MQBackPY(String result, String timestamp) {
        this.result = result;
        this.timestamp = timestamp;
    }

    public String getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
