/*
 * Static helpers for the photo-taking, gallery and cropping steps driven by a calling Activity,
 * following the same sequence as the web bridge's photo methods. The camera target and crop output
 * share RealNameAuthActivity2's static filePath and pictureUri. A camera or gallery pick, then
 * galleryBack and startCrop, then cropBack must therefore run in that order, one image at a time.
 * Request codes let the caller's result handling tell which step finished.
 */
package com.solrevik.citizens.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.solrevik.citizens.ui.activity.RealNameAuthActivity2;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;

/**
 * @Description: 修改头像的一系列
 */
public class TakePhotoUtils {

    /**
     * @Description: 选择照片
     */
    public static void startGallery(Activity activity) {
        Intent intent = CameraUtils.openGallery();
        // Code 0 is the plain gallery pick; startGalleryForHeader uses 10011 so its result can be
        // told apart.
        activity.startActivityForResult(intent, 0);
    }

    public static void startGalleryForHeader(Activity form) {
        Intent intent = CameraUtils.openGallery();
        form.startActivityForResult(intent, 10011);
    }

    /**
     * @param form  哪一个Activity调用
     * @param code  请求码
     * @param name  照片保存名字
     * @param front true前置，false后置
     */
    public static void startCamera(Activity form, final int code, final String name, boolean front) {
        // The caller chooses the request code and file name, so photos can go to separate files,
        // but pictureUri is overwritten each time and refers only to the most recent one.
        CameraUtils.createFile(RealNameAuthActivity2.filePath, name);
        File outputImage = new File(RealNameAuthActivity2.filePath, name);
        if (Build.VERSION.SDK_INT >= 24) {
            RealNameAuthActivity2.pictureUri = FileProvider.getUriForFile(form, "com.solrevik.citizens.fileprovider", outputImage);
        } else {
            RealNameAuthActivity2.pictureUri = Uri.fromFile(outputImage);
        }

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(form, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasCameraPermission) {
            Intent intent = CameraUtils.openCamera(RealNameAuthActivity2.pictureUri);
            form.startActivityForResult(intent, code);
        } else {
            // Without the camera permission, API 23+ requests it with code 3 and returns without
            // opening the camera; below 23 nothing happens.
            if (Build.VERSION.SDK_INT >= 23) {
                form.requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    }

    /**
     * @Description: 从相册返回后裁剪
     */
    public static void startCrop(Activity form, Uri inUri) {
        // Crop output goes to pictureUri, overwriting the last camera file; code 2 marks the crop
        // result.
        Intent intent = CameraUtils.cropPicture(inUri, RealNameAuthActivity2.pictureUri);
        form.startActivityForResult(intent, 2);
    }

    /**
     * @Description: 相册返回
     */
    public static String galleryBack(Activity form, Uri inUri) {
        // Unlike the bridge version, returns the path instead of cropping; "" when the query
        // yields no cursor or no rows.
        String filePath = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = form.getContentResolver().query(inUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * @Description: 压缩裁剪后的图片并转为Base64
     */
    public static JSONObject cropBack(Context context, String filePath) {
        // Empty object on an empty path or any failure; otherwise img holds a JPEG data URI.
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(filePath)) {
            try {
                ImageUtils.compressImage(filePath, 150);
                Uri uri = Uri.fromFile(new File(filePath));
                Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                String base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                jsonObject.put("img", "data:image/jpeg;base64," + base64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

}
