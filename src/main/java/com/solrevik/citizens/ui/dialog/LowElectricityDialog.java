/*
 * Shows a centered, cancelable dialog whose text view lists rooms reported as low on power, and
 * closes it when the acknowledge button is tapped. Views are bound in onCreate, which runs on the
 * first show, so setLowPowerRooms must be called after showDialog; before that the bound field is
 * still null.
 */
package com.solrevik.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.citizens.R;

public class LowElectricityDialog extends Dialog {

    @BindView(R.id.tv_low_power_rooms)
    TextView tv_low_power_rooms;


    public LowElectricityDialog(@NonNull Context context) {
        this(context, 0);
    }

    public LowElectricityDialog(@NonNull Context context, int themeResId) {
        // Both constructors give the dialog R.style.CustomDialogStyle.
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_low_electric_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must come after setContentView, because ButterKnife looks the annotated views up
        // in the content that was just set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_i_konw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_i_konw:
                cancleDialog();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // Guarding on isShowing makes repeated calls do nothing.
        if (!isShowing()) {
            show();
        }
    }

    public void setLowPowerRooms(String rooms){
        // Null or empty text leaves the previous room list in place.
        if(!TextUtils.isEmpty(rooms)){
            tv_low_power_rooms.setText(rooms);
        }
    }


    public void cancleDialog() {
        // Dismissing only when showing makes a second call harmless.
        if (isShowing()) {
            dismiss();
        }
    }
}
