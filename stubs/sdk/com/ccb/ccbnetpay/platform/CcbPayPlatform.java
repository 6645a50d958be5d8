/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * 建行 App / H5 支付; answers unpaid, see Platform.
 */
package com.ccb.ccbnetpay.platform;

public class CcbPayPlatform extends Platform {
    private CcbPayPlatform(Builder builder) {
        super(builder, "SUCCESS");
    }

    public static class Builder extends Platform.Builder<Builder> {
        private PayStyle payStyle;

        /** 支付方式（此处仅 APP_OR_H5_PAY） */
        public Builder setPayStyle(PayStyle payStyle) {
            this.payStyle = payStyle;
            return this;
        }

        @Override
        public Platform build() {
            return new CcbPayPlatform(this);
        }
    }
}
