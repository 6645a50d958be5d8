/*
 * Runs the identity card step of real-name authentication. The user photographs the card's face
 * and emblem sides with the camera; onActivityResult shrinks, rotates and re-saves each photo and
 * keeps the bitmap for preview and validation. Submit chains two OCR requests through the
 * presenter, face first and emblem second, then shows a dialog prefilled with the name and id
 * number from the face result. Committing that dialog sends a change-info request and, on success,
 * opens FaceAuthActivity, while each failure callback hides the loading dialog and shows the
 * returned message. Destroying the activity deletes both photo files and recycles the bitmaps.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthBean;
import com.solrevik.citizens.model.auth.OcrScanBean;
import com.solrevik.citizens.presenter.OcrScanPresenter;
import com.solrevik.citizens.ui.dialog.AuthInfoDialog;
import com.solrevik.citizens.ui.view.OcrScanView;
import com.solrevik.citizens.utils.ImageManager;
import com.solrevik.citizens.utils.TakePhotoUtils;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class RealNameAuthActivity2 extends BaseActivity implements OcrScanView {

    @BindString(R.string.identification_card)
    String identification_card;
    @BindString(R.string.cancel_certification)
    String cancel_certification;
    @BindString(R.string.upload_photo_id_card_national_emblem)
    String upload_photo_id_card_national_emblem;
    @BindString(R.string.please_upload_the_front_photo_of_your_id_card)
    String please_upload_the_front_photo_of_your_id_card;
    @BindString(R.string.please_upload_the_front_photo_of_your_id_card_emblem)
    String please_upload_the_front_photo_of_your_id_card_emblem;
    @BindString(R.string.upload)
    String upload;
    @BindString(R.string.changing_identity_information)
    String changing_identity_information;
    @BindView(R.id.iv_id_face)
    ImageView iv_id_face;
    @BindView(R.id.iv_id_emblem)
    ImageView iv_id_emblem;

    /**
     * Request codes passed to the camera and matched in onActivityResult to tell which card side
     * was photographed.
     */
    public static final int ACT_ID_FACE = 10000;
    public static final int ACT_ID_EMBLEM = 10001;
    public static final int ACT_GALLERY = 0x00;
    public static final int ACT_CROP = 0x02;
    public static final int ACT_PERMISSION = 3;

    /**
     * Both photos live under this directory with fixed names, so a new shot of a side overwrites
     * the previous one and getBase64 reads whatever was last saved there.
     */
    public static String filePath = Environment.getExternalStorageDirectory()
            + File.separator + "DICM" + File.separator;
    public static String imageName_face = "shenfenzheng_face.jpg";
    public static String imageName_emblem = "shenfenzheng_emblem.jpg";

    public static Uri pictureUri = null;
    private OcrScanPresenter mPresenter;
    /**
     * Result of the face-side scan; ocrScanEmblemSuccess reads its name and id, so it must be set
     * before the emblem request is sent.
     */
    private OcrScanBean data;
    /**
     * Non-null only after a photo of that side was processed; submit uses these to decide which
     * side is still missing.
     */
    private Bitmap bitmapFace;
    private Bitmap bitmapEmblem;
    private AuthInfoDialog dialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_auth2;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(identification_card);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setRightText(cancel_certification);
        // Cancelling returns to the start screen and finishes this one, so a later back press does
        // not land here again.
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity, RealNameAuthActivity1.class));
                finish();
            }
        });
        // The presenter reports back through the OcrScanView callbacks below.
        mPresenter = new OcrScanPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_submit, R.id.rl_take_photo_face, R.id.rl_take_photo_iv_id_emblem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_take_photo_face:
                TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, imageName_face, false);
                break;
            case R.id.rl_take_photo_iv_id_emblem:
                TakePhotoUtils.startCamera(mActivity, ACT_ID_EMBLEM, imageName_emblem, false);
                break;
            case R.id.tv_submit:
                // Checks run from most to least missing: with neither photo one combined message
                // is shown, otherwise the specific missing side is named.
                if (bitmapEmblem == null && bitmapFace == null) {
                    ToastUtil.showToastCenter(mActivity, upload_photo_id_card_national_emblem);
                    return;
                }
                if (bitmapFace == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_the_front_photo_of_your_id_card);
                    return;
                }
                if (bitmapEmblem == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_the_front_photo_of_your_id_card_emblem);
                    return;
                }

                // The loading dialog stays up across both OCR requests; only a failure or the
                // emblem success dismisses it.
                showCustomDilog(upload);
                Gson gson = new Gson();
                AuthBean authBean = new AuthBean();
                // Only the face side is sent now, with card type 2; the emblem follows with type 3
                // after this request succeeds.
                authBean.setFile(getBase64(imageName_face));
                authBean.setCardType(2);
                mPresenter.ocrScan(gson.toJson(authBean));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Zero is Activity.RESULT_CANCELED, so a cancelled camera leaves any earlier photo and
        // bitmap in place.
        if (resultCode == 0) return;
        switch (requestCode) {
            case ACT_ID_FACE:
                File pictureFile = new File(filePath, imageName_face);
                if (pictureFile != null && pictureFile.exists()) {
                    // The bitmap is decoded at reduced size, passed with the same path to
                    // rotaingBitmap, and then written back over the file, so the upload later
                    // sends this processed image rather than the raw camera output.
                    bitmapFace = ImageManager.compressImageBySize(pictureFile.getAbsolutePath(), 500, 300);
                    bitmapFace = ImageManager.rotaingBitmap(pictureFile.getAbsolutePath(), bitmapFace);
                    ImageManager.saveBitmapAsMaxSize(bitmapFace, 200, pictureFile.getAbsolutePath());
                    iv_id_face.setImageBitmap(bitmapFace);
                }
                break;
            case ACT_ID_EMBLEM:
                File pictureFile1 = new File(filePath, imageName_emblem);
                if (pictureFile1 != null && pictureFile1.exists()) {
                    bitmapEmblem = ImageManager.compressImageBySize(pictureFile1.getAbsolutePath(), 500, 300);
                    bitmapEmblem = ImageManager.rotaingBitmap(pictureFile1.getAbsolutePath(), bitmapEmblem);
                    ImageManager.saveBitmapAsMaxSize(bitmapEmblem, 200, pictureFile1.getAbsolutePath());
                    iv_id_emblem.setImageBitmap(bitmapEmblem);
                }
                break;
            default:
                break;
        }
        // Reached only for results that were not cancelled, since the early return above skips it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Files are deleted even if no photo was taken; File.delete on a missing file just returns
        // false.
        new File(filePath, imageName_face).delete();
        new File(filePath, imageName_emblem).delete();
        // Recycling frees the pixel memory right away; the null and isRecycled checks cover a side
        // that was never photographed.
        if (bitmapFace != null && !bitmapFace.isRecycled()) {
            bitmapFace.recycle();
            bitmapFace = null;
        }
        if (bitmapEmblem != null && !bitmapEmblem.isRecycled()) {
            bitmapEmblem.recycle();
            bitmapEmblem = null;
        }
    }

    /**
     * Reads the saved photo and returns it as Base64-encoded JPEG.
     * @return the encoded image, or an empty string if it could not be read
     */
    public String getBase64(String imageName) {

        Uri uri;
        String base64 = "";
        // Re-reading the saved file means the photo is decoded and re-encoded as JPEG at quality
        // 100, and NO_WRAP keeps the Base64 text on a single line for the JSON body.
        try {
            uri = Uri.fromFile(new File(filePath, imageName));
            Bitmap bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(uri));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bytes = bos.toByteArray();
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

    @Override
    public void ocrScanFaceSuccess(OcrScanBean data) {
        // Stores the face result before starting the emblem request, which depends on it; the
        // loading dialog is left showing.
        if (isFinishing() || data == null) return;
        this.data = data;
        Gson gson = new Gson();
        AuthBean authBean = new AuthBean();
        authBean.setFile(getBase64(imageName_emblem));
        authBean.setCardType(3);
        mPresenter.ocrScanEmble(gson.toJson(authBean));
    }

    @Override
    public void ocrScanFaceFailed(int code, String msg) {
        // Callbacks can arrive after the user has left the screen; isFinishing keeps them from
        // touching the UI then.
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void ocrScanEmblemSuccess(String data) {
        // Relies on this.data from the face step, which is set first because the emblem request is
        // only sent from ocrScanFaceSuccess.
        if (isFinishing() || data == null) return;
        dismissLoading();
        dialog = new AuthInfoDialog(mActivity);
        dialog.showDialog();
        dialog.setIdCardNumber(this.data.getId());
        dialog.setNickName(this.data.getName());
        dialog.setOnCommitListener(new AuthInfoDialog.OnCommitListener() {
            @Override
            public void onClickListener(String nickName, String idCardNumber) {
                // A new loading dialog covers the change-info request, whose result arrives in
                // changeInfoSuccess or changeInfoFailed.
                showCustomDilog(changing_identity_information);
                mPresenter.changeInfo(nickName, idCardNumber);
            }
        });
    }

    @Override
    public void ocrScanEmblemFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void changeInfoSuccess(String data) {
        if (isFinishing()) return;
        // The info dialog is closed only if it is still showing, then the flow moves on to face
        // authentication without finishing this screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancleDialog();
        }
        dismissLoading();
        startActivity(new Intent(mActivity, FaceAuthActivity.class));
    }

    @Override
    public void changeInfoFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

}
