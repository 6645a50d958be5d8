package com.solrevik.citizens.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片文件压缩。
 */
public class ImageUtils {

    /** 把 path 的图片压到不超过 maxKb KB 并覆盖原文件 */
    public static void compressImage(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ImageManager.saveBitmapAsMaxSize(bitmap, maxKb, path);
    }
}
