/*
 * Makes the status and navigation bars translucent on API 19 and later so content draws beneath
 * them; on older versions it instead fixes the given layout's height at 100 pixels, which needs
 * the layout to already have layout parameters.
 */
package com.solrevik.citizens.utils;

import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class StatusBarUtils {

    public static void setStatusBar(Window window, RelativeLayout layout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            ViewGroup.LayoutParams pp = layout.getLayoutParams();
            pp.height = 100;
            layout.setLayoutParams(pp);
        }
    }

}
