/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * 支付宝支付 through the bank; answers unpaid, see Platform.
 */
package com.ccb.ccbnetpay.platform;

public class CcbPayAliPlatform extends Platform {

    private CcbPayAliPlatform(Builder builder) {
        super(builder, "SUCCESS");
    }

    public static class Builder extends Platform.Builder<Builder> {
        @Override
        public Platform build() {
            return new CcbPayAliPlatform(this);
        }
    }
}
