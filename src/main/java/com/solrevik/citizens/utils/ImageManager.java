/*
 * Three static steps for photo files that chain as decode, rotate, save, since each later step
 * takes the previous Bitmap. A bounds-only decode picks a power-of-two sample size, and the Bitmap
 * is turned by its EXIF orientation. Finally, JPEG quality is stepped down until the bytes fit a
 * size cap.
 */
package com.solrevik.citizens.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/相册图片处理：按尺寸采样解码、按 EXIF 方向旋转、按大小上限压缩保存。
 */
public class ImageManager {

    /** 以 2 的幂采样解码，使宽高不超过 maxWidth × maxHeight 太多，省内存 */
    public static Bitmap compressImageBySize(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles only while both halved sides stay at or above the limits. A 4000×3000 photo with
        // 1000×1000 limits goes from 1 to 2 and stops there, because 3000/4 is 750, so it decodes
        // at 2000×1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 按照片 EXIF 里的方向把图转正 */
    public static Bitmap rotaingBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degree = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degree = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degree = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            // An unrotated image is returned as the same object, so callers must not assume they
            // get a new Bitmap.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 降低 JPEG 质量直到不超过 maxKb KB，写到 path */
    public static void saveBitmapAsMaxSize(Bitmap bitmap, int maxKb, String path) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality drops by 10 each pass and stops at 10 even if the image is still too large, so
        // the file may exceed maxKb. For example, 1500 KB at quality 100 and 900 KB at 90 against
        // a 1000 KB cap stops at 90.
        while (bos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        CameraUtils.createDir(new java.io.File(path).getParent());
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
