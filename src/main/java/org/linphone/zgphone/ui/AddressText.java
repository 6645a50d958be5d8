/*
 * EditText holding the number or SIP address that LinphoneManager.newOutgoingCall dials.
 */
package org.linphone.zgphone.ui;

import android.content.Context;
import android.widget.EditText;

/**
 * 呼叫地址（号码或 SIP 地址）
 */
public class AddressText extends EditText {

    public AddressText(Context context) {
        super(context);
    }
}
