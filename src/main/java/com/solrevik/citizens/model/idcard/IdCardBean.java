package com.solrevik.citizens.model.idcard;

/**
 * Answer of formatting the ID cards: the command to poll.
 */
public class IdCardBean {
    /**
     * Kept as a string; pass it on unchanged when polling the command.
     */
    private String data;//指令Id

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
