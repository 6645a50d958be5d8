package com.solrevik.citizens.model.main;

import java.io.Serializable;

/**
 * Answer of a remote unlock: the command to poll.
 */
public class OpenDoorBean implements Serializable {
    /**
     * Serializable, while OpenGuardBean with the same field is not; the two are not
     * interchangeable.
     */
    private static final long serialVersionUID = 4958788824898911512L;
    private String data;//开门指令Id

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
