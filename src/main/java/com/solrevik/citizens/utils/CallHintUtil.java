/*
 * Starts and stops an incoming-call alert made of a looping ringtone and a vibration pattern,
 * keeping the single MediaPlayer in a static field so the stop call can reach the player the start
 * call made.
 */
package com.solrevik.citizens.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.solrevik.citizens.R;

public class CallHintUtil {
    private static MediaPlayer mRingerPlayer;

    //来电提醒（震动加铃声）
    public static void callInComing(Context mContext) {
        long[] pattern = {500, 500, 500};
        // Skips setup while a ringtone is already playing, so repeated calls don't stack players
        // or vibrations.
        if (mRingerPlayer == null || !mRingerPlayer.isPlaying()) {
            mRingerPlayer = MediaPlayer.create(mContext, R.raw.bg_music1);  //创建来电铃声
            mRingerPlayer.setLooping(true); //循环播放
            mRingerPlayer.start();
            VibratorUtil.vibrate(mContext.getApplicationContext(), pattern, 1);  //最后一个参数是重复方式，-1为不重复
        }
    }

    /**
     * 停止声音和震动
     */
    public static void stopInComingHint(Context mContext) {
        VibratorUtil.virateCancle(mContext.getApplicationContext());
        if (mRingerPlayer != null) {
            mRingerPlayer.stop();
            // Release frees the player's native resources; nulling the field lets the next
            // callInComing build a fresh player.
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
    }


}
