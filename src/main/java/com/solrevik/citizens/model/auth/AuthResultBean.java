/*
 * Holds the real-person check outcome read by getAuthResult: a state number, where 1 means passed,
 * and the server's conclusion text.
 */
package com.solrevik.citizens.model.auth;

/**
 * Result of the real-person check.
 */
public class AuthResultBean {
    private int state;//1:认证通过
    private String conclusions;//认证结论

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getConclusions() {
        return conclusions;
    }

    public void setConclusions(String conclusions) {
        this.conclusions = conclusions;
    }
}
