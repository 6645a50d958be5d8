package com.solrevik.citizens;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's native decoder cannot load into a desktop JVM: GifImageView falls back to a plain
 * ImageView (a GIF's first frame or a PNG shows).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean background, int resId) {
        // false tells the caller no GIF drawable was set, so the plain ImageView path shows the
        // image.
        return false;
    }
}
