/*
 * Lets the user take a face photo with the camera, shrink, rotate and re-save it, show it as a
 * preview, and on submit hand its folder and file name to OnAuthActivity. The bitmap field is the
 * state shared by these steps: it is set only in onActivityResult after a capture, checked when
 * submit is tapped, and recycled in onDestroy. A photo must therefore be taken before submit can
 * move on. The toolbar's right action abandons the flow by opening RealNameAuthActivity1 and
 * closing this screen.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.ImageManager;
import com.solrevik.citizens.utils.TakePhotoUtils;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;

import java.io.File;

/**
 * 人脸识别
 */
public class FaceAuthActivity extends BaseActivity {

    @BindView(R.id.iv_face_auth)
    ImageView iv_face_auth;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindString(R.string.please_upload_face_photo)
    String please_upload_face_photo;
    @BindString(R.string.face_recognition)
    String face_recognition;
    @BindString(R.string.cancel_certification)
    String cancel_certification;

    /**
     * Request code given to the camera launch and matched again in onActivityResult, so the two
     * must stay the same constant.
     */
    public static final int ACT_ID_FACE = 10000;//拍摄照片
    /**
     * Built once when the class loads; the photo is read from and re-saved into this folder, and
     * the same path is passed to OnAuthActivity.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;
    public static String imageName_face = "face.jpg";
    /**
     * Null until a capture has been processed, so submit treats null as no photo taken yet.
     */
    private Bitmap bitmap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_auth;
    }

    @Override
    protected void initView() {

        mToolbarView.setTitleText(face_recognition);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setRightText(cancel_certification);
        // finish() after starting the next screen keeps this screen off the back stack.
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity,RealNameAuthActivity1.class));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_take_photo, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_take_photo:
                // The camera result comes back to onActivityResult under ACT_ID_FACE, which looks
                // for imageName_face inside filePath, so the name passed here must match that
                // lookup.
                TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, imageName_face, true);
                break;
            case R.id.tv_submit:
                if (bitmap == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_face_photo);
                } else {
                    Intent intent = new Intent(mActivity, OnAuthActivity.class);
                    // Only the location is passed, not the bitmap, so the receiver reads the file
                    // that onActivityResult overwrote with the processed image.
                    intent.putExtra("FACE_IMAGE_PATH", filePath);
                    intent.putExtra("FACE_IMAGE_NAME", imageName_face);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled capture keeps the previous bitmap and
        // file; this early return also skips super.onActivityResult.
        if (resultCode == 0) {
            return;
        }

        switch (requestCode) {
            // 拍照
            case ACT_ID_FACE: {
                File file = new File(filePath, imageName_face);
                // If the camera left no file, the bitmap and preview stay as they were.
                if (file != null && file.exists()) {
                    // Decoding with the 500 and 300 limits comes first, so the rotation and the
                    // save both work on the smaller bitmap.
                    bitmap = ImageManager.compressImageBySize(file.getAbsolutePath(), 500, 300);
                    // 保存前先给图片做旋转处理
                    bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(), bitmap);

                    // Writes back to the same path, replacing the raw capture, so later readers of
                    // filePath get the processed version.
                    ImageManager.saveBitmapAsMaxSize(bitmap, 200, file.getAbsolutePath());
                    iv_face_auth.setImageBitmap(bitmap);
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard stops a second recycle, and setting the field to null drops the reference
        // afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
