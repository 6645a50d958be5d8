/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * 微信支付 through the bank; answers unpaid, see Platform.
 */
package com.ccb.ccbnetpay.platform;

public class CcbPayWechatPlatform extends Platform {

    private CcbPayWechatPlatform(Builder builder) {
        super(builder, "STATUS");
    }

    public static class Builder extends Platform.Builder<Builder> {
        @Override
        public Platform build() {
            return new CcbPayWechatPlatform(this);
        }
    }
}
