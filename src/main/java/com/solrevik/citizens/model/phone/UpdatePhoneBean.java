/*
 * Serializable result of a phone number change, holding one integer count with Lombok-generated
 * accessors. toString prints that count.
 */
package com.solrevik.citizens.model.phone;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdatePhoneBean implements Serializable{

    private static final long serialVersionUID = 120084284631361631L;
    private int zgRkePwdCount;

    @Override
    public String toString() {
        return "UpdatePhoneBean{" +
                "zgRkePwdCount=" + zgRkePwdCount +
                '}';
    }
}
