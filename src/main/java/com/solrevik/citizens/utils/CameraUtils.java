/*
 * Builds the Intents for picking an image, taking a photo and cropping, and prepares the directory
 * and empty file a photo is written to. Every method is static and keeps no state.
 */
package com.solrevik.citizens.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、相册、裁剪的 Intent 及照片目录/文件的创建。
 */
public class CameraUtils {

    /** 创建目录（已存在则不动） */
    public static void createDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 在目录下创建空文件，供相机写入 */
    public static void createFile(String dirPath, String fileName) {
        createDir(dirPath);
        File file = new File(dirPath, fileName);
        try {
            if (!file.exists()) {
                // An existing file is left as it is, so a repeated call keeps earlier contents
                // until the camera overwrites them.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 打开相册选图 */
    public static Intent openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** 打开相机，照片写到 outUri */
    public static Intent openCamera(Uri outUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The grant flags let the camera app read and write outUri, which it needs when the Uri is
        // a content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 裁剪 inUri 的图片，结果写到 outUri */
    public static Intent cropPicture(Uri inUri, Uri outUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", "true");
        // Equal aspect values with a 300 by 300 output give a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false, the crop is written to outUri instead of coming back as a Bitmap
        // in the result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
