package com.solrevik.citizens.model.main;

/**
 * Answer of opening a door guard: the command to poll.
 */
public class OpenGuardBean {
    /**
     * Same shape as OpenDoorBean but not Serializable, so Java serialization of it fails.
     */
    private String data;//开门指令Id

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
