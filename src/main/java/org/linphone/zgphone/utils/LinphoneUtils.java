/*
 * Static helpers for phone screens: shortening SIP addresses for display against the default
 * account's domain, sending the volume keys to the call stream, and sending the back key to the
 * home screen.
 */
package org.linphone.zgphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.zgphone.services.LinphoneService;

/**
 * 电话相关工具
 */
public final class LinphoneUtils {

    /**
     * 去掉 "sip:"；默认账号域名下的地址只留用户名
     */
    public static String getDisplayableUsernameFromAddress(String sipAddress) {
        String username = sipAddress;
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        // With no core, the input is returned untouched, sip: prefix included.
        if (lc == null) {
            return username;
        }
        if (username.startsWith("sip:")) {
            username = username.substring(4);
        }
        int at = username.indexOf('@');
        LinphoneProxyConfig lpc = lc.getDefaultProxyConfig();
        if (at >= 0 && lpc != null && username.substring(at + 1).equals(lpc.getDomain())) {
            return username.substring(0, at);
        }
        return username;
    }

    /**
     * 音量键调节通话音量
     */
    public static boolean onKeyVolumeAdjust(int keyCode) {
        // Returning false means the key was not handled, so other keys, and key presses before the
        // service is up, fall through to the caller.
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
                || !LinphoneService.isReady()) {
            return false;
        }
        AudioManager am = (AudioManager) LinphoneService.instance().getSystemService(Context.AUDIO_SERVICE);
        am.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /**
     * 返回键（首次按下）回到桌面，通话界面保留
     */
    public static boolean onKeyBackGoHome(Activity activity, int keyCode, KeyEvent event) {
        // Only the first press counts; repeats from a held key return false. The activity is not
        // finished, only covered.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        return true;
    }
}
