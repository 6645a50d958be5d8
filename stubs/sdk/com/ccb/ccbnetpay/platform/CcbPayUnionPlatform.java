/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * 银联支付 through the bank; answers unpaid, see Platform.
 */
package com.ccb.ccbnetpay.platform;

public class CcbPayUnionPlatform extends Platform {

    private CcbPayUnionPlatform(Builder builder) {
        super(builder, "SUCCESS");
    }

    public static class Builder extends Platform.Builder<Builder> {
        @Override
        public Platform build() {
            return new CcbPayUnionPlatform(this);
        }
    }
}
