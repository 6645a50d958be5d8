/*
 * Serializable holder for an Alipay payment response. The constructor stores only the body string,
 * so outTradeNo stays null until its Lombok-generated setter is called.
 */
package com.solrevik.citizens.model.pay;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AliPayBean implements Serializable {

    private static final long serialVersionUID = 8720160108300581677L;
    private String outTradeNo;
    private String bodyString;

    public AliPayBean(String bodyString) {

        this.bodyString = bodyString;
    }

    @Override
    public String toString() {
        return "AliPayBean{" +
                "outTradeNo='" + outTradeNo + '\'' +
                ", bodyString='" + bodyString + '\'' +
                '}';
    }
}
