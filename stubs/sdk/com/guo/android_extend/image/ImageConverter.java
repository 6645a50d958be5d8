/*
 * Stand-in for com.guo.android_extend's ImageConverter (not served): converts a Bitmap to NV21 in plain
 * Java (the original does it natively). NV21: the full-size Y plane, then interleaved V/U at half size.
 */
package com.guo.android_extend.image;

import android.graphics.Bitmap;

public class ImageConverter {
    public static final int CP_PAF_NV21 = 2050;

    private int mWidth;
    private int mHeight;
    private int mFormat;

    /** 设定转换的宽、高和目标格式 */
    public void initial(int width, int height, int format) {
        mWidth = width;
        mHeight = height;
        mFormat = format;
    }

    /** 把 bitmap 转成 NV21 写入 data（长度至少 宽*高*3/2），尺寸或格式不符时返回 false */
    public boolean convert(Bitmap bitmap, byte[] data) {
        if (mFormat != CP_PAF_NV21 || bitmap.getWidth() != mWidth || bitmap.getHeight() != mHeight
                || data.length < mWidth * mHeight * 3 / 2) {
            return false;
        }
        int[] argb = new int[mWidth * mHeight];
        bitmap.getPixels(argb, 0, mWidth, 0, 0, mWidth, mHeight);
        int uvIndex = mWidth * mHeight;
        for (int j = 0; j < mHeight; j++) {
            for (int i = 0; i < mWidth; i++) {
                int c = argb[j * mWidth + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // BT.601 limited range
                data[j * mWidth + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < data.length) {
                    data[uvIndex++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    data[uvIndex++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return true;
    }

    public void destroy() {
        mWidth = 0;
        mHeight = 0;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
