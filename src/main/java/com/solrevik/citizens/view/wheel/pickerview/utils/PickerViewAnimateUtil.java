/*
 * Maps a gravity value to a picker's slide animation resource. Only Gravity.BOTTOM has in and out
 * animations; any other gravity returns -1.
 */
package com.solrevik.citizens.view.wheel.pickerview.utils;

import android.view.Gravity;

import com.solrevik.citizens.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom
                                     : R.anim.pickerview_slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
