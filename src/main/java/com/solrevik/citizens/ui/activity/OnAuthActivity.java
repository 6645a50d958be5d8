/*
 * Sends a face photo for real-name authentication and routes the user to the outcome screen.
 * loadData reads an image file named by two intent extras and re-encodes it as a base64 JPEG. It
 * wraps that string in a FaceAuthBean, serialises it with Gson, and hands the JSON to
 * PhotoAuthPresenter. The presenter answers through the PhotoAuthView callbacks: a success with
 * status 0 opens the failure screen, any other status opens the success screen, and either way
 * this activity finishes. loadData depends on mPresenter and gson, which initView creates.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import butterknife.BindString;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.FaceAuthBean;
import com.solrevik.citizens.model.auth.PhotoAuthBean;
import com.solrevik.citizens.presenter.PhotoAuthPresenter;
import com.solrevik.citizens.ui.view.PhotoAuthView;
import com.solrevik.citizens.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class OnAuthActivity extends BaseActivity implements PhotoAuthView {

    private PhotoAuthPresenter mPresenter;

    private Gson gson;

    @BindString(R.string.real_name_auth)
    String real_name_auth;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_on_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(real_name_auth);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setHiddenRightView();

        mPresenter = new PhotoAuthPresenter(this);
        gson = new Gson();
    }

    @Override
    protected void loadData() {
        // If the image cannot be read, getBase64 returns an empty string and that is still sent.
        FaceAuthBean bean = new FaceAuthBean(getBase64());
        mPresenter.photoAuth(gson.toJson(bean));
    }

    @Override
    public void photoAuthSuccess(PhotoAuthBean data) {
        // A result that arrives after the activity has started finishing, or that carries no data,
        // is ignored.
        if (isFinishing() || data == null) return;
        int authStatus = data.getAuthStatus();//0-认证失败，1-认证成功
        switch (authStatus) {
            case 0:
                startActivity(new Intent(mActivity, AuthFailedActivity.class));
                finish();
                break;
            // Any status other than 0 counts as success, not only 1.
            default:
                startActivity(new Intent(mActivity, AuthSuccessActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void photoAuthFailed(int code, String msg) {
        if (isFinishing()) return;
        // On a request failure the activity stays open, showing the server message, and no retry
        // is made here.
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Returns the image as a single-line base64 JPEG at quality 100, or an empty string when there
     * is no intent or any step throws.
     */
    public String getBase64() {
        String imgBase64 = "";
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return imgBase64;
            }
            // The two extras are joined as parent directory and file name. A null name throws and
            // falls through to the empty result.
            Uri imageUri = Uri.fromFile(new File(intent.getStringExtra("FACE_IMAGE_PATH"),
                    intent.getStringExtra("FACE_IMAGE_NAME")));

            // decodeStream returns null for data it cannot decode; compress then throws, and the
            // catch below turns that into the empty result.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            imgBase64 = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgBase64;
    }
}
