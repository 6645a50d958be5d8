/*
 * Plain holder for a temporary key's value, expiry and limit, exposing both public fields and
 * accessors, so values can be set directly or through the setters.
 */
package com.solrevik.citizens.model.lock;

public class TempKey {

    /**
     * pwd_value : 1234
     * pwd_expired : 1494001292000
     * pwd_limit : 10
     */

    public String pwd_value;
    /**
     * Held as a long so that thirteen-digit values like the sample above fit, since they are
     * beyond int range.
     */
    public long pwd_expired;
    /**
     * Kept as a String even though the sample is numeric, so arithmetic on it needs parsing first.
     */
    public String pwd_limit;

    public String getPwd_value() {
        return pwd_value;
    }

    public void setPwd_value(String pwd_value) {
        this.pwd_value = pwd_value;
    }

    public long getPwd_expired() {
        return pwd_expired;
    }

    public void setPwd_expired(long pwd_expired) {
        this.pwd_expired = pwd_expired;
    }

    public String getPwd_limit() {
        return pwd_limit;
    }

    public void setPwd_limit(String pwd_limit) {
        this.pwd_limit = pwd_limit;
    }

    @Override
    public String toString() {
        return "TempKey{" +
                "pwd_value='" + pwd_value + '\'' +
                ", pwd_expired=" + pwd_expired +
                ", pwd_limit='" + pwd_limit + '\'' +
                '}';
    }
}
