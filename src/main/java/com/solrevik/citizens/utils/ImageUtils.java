package com.solrevik.citizens.utils;

import android.graphics.Bitmap;

/**
 * 图片文件压缩。
 */
public class ImageUtils {

    /** 把 path 的图片按 500×300 采样解码，压到不超过 maxKb KB 并覆盖原文件 */
    public static void compressImage(String path, int maxKb) {
        Bitmap bitmap = ImageManager.compressImageBySize(path, 500, 300);
        ImageManager.saveBitmapAsMaxSize(bitmap, maxKb, path);
    }
}
