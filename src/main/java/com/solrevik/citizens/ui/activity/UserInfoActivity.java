/*
 * Shows the signed-in user's profile and drives the actions started from it: avatar upload,
 * real-name verification, and navigation to the phone, identity and password screens. The user
 * record arrives as an intent extra. It is fetched again through the auth presenter on each
 * resume, cached in preferences and rendered by updateUi. Verification runs as a token request,
 * then the RPSDK flow, then a result query, and analytics events go out through the buried
 * presenter along the way. Avatar images come back through onActivityResult, where they are
 * compressed, rotated, saved, Base64-encoded and uploaded by the header presenter. When a static
 * counter on UpdatePhoneActivity is positive, onResume offers a dialog that loads the smart guard
 * list.
 */
package com.solrevik.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.buried.AuthBuriedBean;
import com.solrevik.citizens.model.header.UserHeaderBean;
import com.solrevik.citizens.model.lock.SmartGuardBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.presenter.AuthPresenter;
import com.solrevik.citizens.presenter.BuriedPresenter;
import com.solrevik.citizens.presenter.SmartGuardPresenter;
import com.solrevik.citizens.presenter.UserHeaderPresenter;
import com.solrevik.citizens.ui.dialog.CommonDialog;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.ui.view.SmartGuardView;
import com.solrevik.citizens.ui.view.UserHeaderView;
import com.solrevik.citizens.utils.ImageManager;
import com.solrevik.citizens.utils.Lg;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.StringUtil;
import com.solrevik.citizens.utils.TakePhotoUtils;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.CircleImageView;
import com.solrevik.citizens.view.SelectPhotoPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：用户基本信息
 */

public class UserInfoActivity extends BaseActivity implements AuthView, EasyPermissions.PermissionCallbacks,
        BuriedView,UserHeaderView, SmartGuardView {

    /**
     * Permissions checked in initView: storage for the image files written under filePath, and
     * camera for taking an avatar photo.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_authorized_status)
    TextView tv_authorized_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.rl_identity_information)
    RelativeLayout rl_identity_information;
    @BindView(R.id.tv_identity_information_status)
    TextView tv_identity_information_status;
    @BindString(R.string.to_set)
    String to_set;
    @BindString(R.string.user_info)
    String user_info;
    @BindString(R.string.have_to_fill_out)
    String have_to_fill_out;
    @BindString(R.string.did_not_fill_in)
    String did_not_fill_in;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.auth_face_success)
    String auth_face_success;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.tv_user_authorized)
    String tv_user_authorized;

    @BindView(R.id.ll_show_more_view)
    LinearLayout ll_show_more_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;

    /**
     * Last known user record, taken first from the intent extra and then replaced on each
     * successful refresh. It stays null if neither provides one, so the click handlers test it
     * before reading the phone or the auth flag.
     */
    private UserBean userBean;

    private AuthPresenter mAuthPresenter;

    /**
     * 埋点用
     */
    private BuriedPresenter buriedPresenter;
    /**
     * One serializer reused for every analytics payload built from AuthBuriedBean.
     */
    private Gson gson;

    /**
     * mPresenter uploads the avatar; mSPresenter loads the smart guard list after the password
     * dialog is confirmed.
     */
    private UserHeaderPresenter mPresenter;
    private SmartGuardPresenter mSPresenter;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    //相机ID
    public static final int ACT_ID_FACE = 10010;

    /**
     * Holds the most recent processed avatar bitmap so onDestroy can recycle it; each new photo
     * result overwrites it.
     */
    private Bitmap bitmap;
    //相机名称
    public static String imageName_user_header = "userHeader.jpg";

    //系统相册
    public static final int ACT_GALLERY = 10011;
    public static final int ACT_CROP = 2;

    /**
     * Folder on external storage where onActivityResult looks for the camera photo under
     * imageName_user_header and re-saves gallery picks. getBase64 resolves plain file names
     * against it.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(user_info);
        mToolbarView.setHiddenRightView();

        // Storage and camera are requested together with request code 0, and only when any of them
        // is missing. The outcome comes back through onRequestPermissionsResult into the
        // EasyPermissions callbacks below.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "初到需要访问一些必要的权限", 0, perms);
        }

        // Each presenter is given this activity, which implements its view interface, so results
        // come back through the callback methods below.
        mAuthPresenter = new AuthPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        gson = new Gson();

        mPresenter = new UserHeaderPresenter(this);
        mSPresenter = new SmartGuardPresenter(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Renders the record passed in by the caller at once, before the refresh started in
            // onResume replaces it. If the extra is missing, userBean stays null and updateUi does
            // nothing.
            userBean = (UserBean) intent.getSerializableExtra("AUTH_STATUS_KEY");
            updateUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user record on every return to this screen, so the page reflects server
        // state after any screen started from here. The answer lands in getAuthUserInfoSuccess.
        mAuthPresenter.getUserInfomation();

        // The counter is static state owned by UpdatePhoneActivity, and any positive value opens
        // the dialog on this resume. Both dialog buttons reset it to 0, so the dialog is not
        // offered again until the counter is raised once more.
        if (UpdatePhoneActivity.ZG_RKE_PWD_COUNT > 0){
            showDialog();
        }
    }

    /**
     * Confirming resets the counter, shows the loading dialog and requests the smart guard list,
     * handled in getRkeListSuccess or getRkeListFailed. Cancelling only resets the counter.
     */
    private void showDialog(){
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.showDialog();
        dialog.setTitleText(set_password_again);
        dialog.setCommintText(to_set);
        dialog.setCommintTextColor(mActivity.getResources().getColor(R.color.light_blue));
        dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                UpdatePhoneActivity.ZG_RKE_PWD_COUNT = 0;
                showCustomDilog("");
                mSPresenter.getRkeList();
            }
        });
        dialog.setOnCancleListener(new CommonDialog.OnCancleListener() {
            @Override
            public void onCancleClickListener() {
                UpdatePhoneActivity.ZG_RKE_PWD_COUNT = 0;
            }
        });
    }

    private void updateUi() {
        if (userBean != null) {
            tv_phone_number.setText(StringUtil.hiddenPhone(userBean.getPhone()));

            int authFlag = userBean.getAuthFlag();
            // Only flags 0 and 1 are handled. Unverified users get red status text, the extra
            // detail block hidden and the status icon shown; verified users get the reverse. Any
            // other value leaves text, color and visibility as they were.
            switch (authFlag) {
                case 0://未认证

                    //未认证界面处理
                    tv_authorized_status.setText(tv_user_unauthorized);
                    tv_authorized_status.setTextColor(mActivity.getResources().getColor(R.color.red));
                    ll_show_more_view.setVisibility(View.GONE);
                    iv_status.setVisibility(View.VISIBLE);
                    break;
                case 1://已认证
                    tv_authorized_status.setText(tv_user_authorized);
                    tv_authorized_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
                    iv_status.setVisibility(View.GONE);
                    ll_show_more_view.setVisibility(View.VISIBLE);
                    break;
            }

            //姓名
            String realName = userBean.getRealName();
            tv_name.setText(realName);

            //身份证号码
            String identityCard = userBean.getIdentityCard();
            // Masks the ID number as its first 3 characters, eleven asterisks and its last 4, so
            // the 8-character value "ABCDEFGH" shows as "ABC***********EFGH". The minimum length
            // of 8 keeps both substring calls in range. Empty or shorter values leave the previous
            // text in place.
            if (!TextUtils.isEmpty(identityCard) && identityCard.length() >= 8) {
                StringBuffer buffer = new StringBuffer();
                String startText = identityCard.substring(0, 3);
                String endText = identityCard.substring(identityCard.length() - 4, identityCard.length());
                buffer.append(startText).append("***********").append(endText);
                tv_id_card.setText(buffer.toString());
            }

            // No Glide load is started once the activity is finishing. Error, placeholder and
            // fallback all show the default avatar drawable.
            if (!TextUtils.isEmpty(userBean.getHeadUrl()) && !isFinishing()) {

                Glide.with(mActivity).load(userBean.getHeadUrl()).error(R.drawable.icon_user_header).placeholder(R.drawable.icon_user_header).fallback(R.drawable.icon_user_header).into(iv_user_header);
            }

            int haveUserInfo = userBean.getHaveUserInfo();
            // A value of 1 marks identity information as filled in. Any other value, including 0,
            // shows the not-filled text in the tips color.
            if (1 == haveUserInfo) {
                tv_identity_information_status.setText(have_to_fill_out);
                tv_identity_information_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
            } else {
                tv_identity_information_status.setText(did_not_fill_in);
                tv_identity_information_status.setTextColor(mActivity.getResources().getColor(R.color.color_login_tips));
            }


        }
    }

    /**
     * One handler serves all five rows. The Intent is created up front but only used by the
     * branches that open another screen.
     */
    @OnClick({R.id.iv_user_header, R.id.rl_identity_information,
            R.id.rl_phone_number, R.id.rl_auth_status, R.id.rl_login_password})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_user_header:
                // For the camera choice, request code ACT_ID_FACE and file name
                // imageName_user_header are passed to startCamera. onActivityResult relies on both
                // to find the photo.
                SelectPhotoPopupWindow popupWindow = new SelectPhotoPopupWindow(mActivity);
                popupWindow.backgroundAlpha(0.3f);//设置屏幕透明度
                popupWindow.showAtDropDownCenter(ll_content);

                popupWindow.setOnSelectPhotoClickListener(new SelectPhotoPopupWindow.OnSelectPhotoClickListener() {
                    @Override
                    public void onSelectPhotoClick() {
                        TakePhotoUtils.startGalleryForHeader(mActivity);
                    }
                });
                popupWindow.setOnTakePhotoClickListener(new SelectPhotoPopupWindow.OnTakePhotoClickListener() {
                    @Override
                    public void onTakePhotoClick() {
                        TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, imageName_user_header, true);
                    }
                });
                break;
            case R.id.rl_phone_number://修改手机号
                intent.setClass(mActivity, UserPhoneActivity.class);
                // The phone extra is added only when a user record is loaded; otherwise the target
                // screen gets no extra.
                if (userBean != null) {
                    intent.putExtra("PHONE_NUMBER", userBean.getPhone());
                }
                startActivity(intent);
                break;
            case R.id.rl_identity_information://身份信息
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.IDENTITY_INFO);
                intent.putExtra("APP_TITLE", identity_information);
                startActivity(intent);
                break;
            case R.id.rl_auth_status://认证认证状态
                // Verification starts only when a record is loaded and its auth flag is anything
                // other than 1. The loading dialog shown here stays up until one of the token
                // callbacks dismisses it.
                if (userBean != null && userBean.getAuthFlag() != 1) {
                    showCustomDilog(on_auth);
                    mAuthPresenter.getRPBasicToken();
                }
                break;
            case R.id.rl_login_password://登录密码

                intent.setClass(mActivity, UpdateLoginPasswordActivity.class);
                if (userBean != null){
                    intent.putExtra("PHONE_NUMBER", userBean.getPhone());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 筛选权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which dispatches it to onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 权限被永久拒绝时跳转到权限设置界面
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog. An ordinary denial is left alone,
        // and the request is made again the next time initView runs without the permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限").setTitle("必需权限").build().show();
        }
    }

    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        // Each callback returns early when the activity is finishing, so no dialog or view work is
        // done on a closing screen.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (data != null) {

            // Analytics for the start of verification: trigger type 1 with result 0, posted with
            // data type 3.
            AuthBuriedBean authBuriedBean = new AuthBuriedBean();
            authBuriedBean.setResult(0);
            authBuriedBean.setTriggerType(1);
            buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);

            // Starts the verification flow with the server-issued token. Whatever audit outcome it
            // reports, the result is queried again from the server through getAuthResult, so the
            // server's answer drives what follows. A null token bean only dismisses the loading
            // dialog.
            RPSDK.start(data.getToken(), mActivity, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    Lg.e(audit.toString());
                    mAuthPresenter.getAuthResult();

                }
            });
        }

    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }


    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        //刷新用户信息
        mAuthPresenter.getUserInfomation();
        int state = data.getState();
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setTriggerType(2);
        authBuriedBean.setResult(state);
        // Records the outcome with trigger type 2 and the server state as result, but only for
        // states 1 and 2; other states send nothing.
        if (1 == state || 2 == state)
            buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);

    }

    @Override
    public void getAtuhResultFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        //刷新用户信息
        mAuthPresenter.getUserInfomation();


        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        // A failed result query is recorded as result 2, the same value a server state of 2
        // records in getAtuhResultSuccess.
        authBuriedBean.setResult(2);
        authBuriedBean.setTriggerType(2);
        buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);

    }

    @Override
    public void getAuthUserInfoSuccess(UserBean userBean) {

        if (isFinishing() || userBean == null) {
            return;
        }

        //缓存UserInfo
        SPreferenceUtil.setValue("USER_INFO_KEY", new Gson().toJson(userBean));

        this.userBean = userBean;
        if (!TextUtils.isEmpty(userBean.getHeadUrl()) && !isFinishing()) {
            Glide.with(mActivity).load(userBean.getHeadUrl()).placeholder(R.drawable.icon_user_header).error(R.drawable.icon_user_header).fallback(R.drawable.icon_user_header).into(iv_user_header);
        }
        updateUi();
    }

    @Override
    public void getAuthUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordSuccess(String s) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String msg) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely. super.onActivityResult is reached only for
        // results that are not cancelled and do not return early in the gallery branch.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {

                case ACT_ID_FACE://相机
                    // The camera photo is expected at filePath plus imageName_user_header, the
                    // same name passed to startCamera in onClick.
                    File imageFile = new File(filePath, imageName_user_header);
                    if (imageFile != null && imageFile.exists()) {
                        //压缩图片
                        bitmap = ImageManager.compressImageBySize(imageFile.getAbsolutePath(), 500, 300);
                        bitmap = ImageManager.rotaingBitmap(imageFile.getAbsolutePath(), bitmap);
                        ImageManager.saveBitmapAsMaxSize(bitmap, 200, imageFile.getAbsolutePath());
                        String base64 = getBase64(imageName_user_header, false);

                        showCustomDilog(upload);
                        // The upload answer arrives in updateHeaderSuccess or updateHeaderFailed,
                        // which dismiss the loading dialog shown just before.
                        mPresenter.updHead(base64);
                    }
                    break;
                case ACT_GALLERY://相册
                    // A gallery result must carry the picked content URI; without it there is
                    // nothing to load.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    String picPath = TakePhotoUtils.galleryBack(mActivity, data.getData());
                    File picFile = new File(picPath);
                    if (picFile != null && picFile.exists()) {
                        //压缩图片
                        bitmap = ImageManager.compressImageBySize(picFile.getAbsolutePath(), 500, 300);
                        bitmap = ImageManager.rotaingBitmap(picFile.getAbsolutePath(), bitmap);
                        // The processed gallery image is written to filePath under the picked
                        // file's name rather than back to the picked file. getBase64 then receives
                        // that full path with isgallery true.
                        File tempPicFile = new File(filePath, picFile.getName());
                        ImageManager.saveBitmapAsMaxSize(bitmap, 200, tempPicFile.getAbsolutePath());
                        String base64 = getBase64(tempPicFile.getAbsolutePath(), true);

                        showCustomDilog(upload);
                        mPresenter.updHead(base64);
                    }

                    break;
                case ACT_CROP:
                    File outImageFile = new File(RealNameAuthActivity2.pictureUri.toString());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Reads an image file back and returns it as single-line Base64 of a quality-100 JPEG. With
     * isgallery true the argument is a full file path; otherwise it is a file name resolved under
     * filePath. Any failure to open, decode or encode is caught and yields an empty string, which
     * the callers pass on to the upload unchanged.
     */
    public String getBase64(String imageType, boolean isgallery) {
        try {
            Uri imgUri;
            if (isgallery) {
                imgUri = Uri.fromFile(new File(imageType));
            } else {
                imgUri = Uri.fromFile(new File(filePath, imageType));
            }
            Bitmap smallBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imgUri));
            //把bitmap转换成base64
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // NO_WRAP keeps the encoded output on one line with no inserted newline characters.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last avatar bitmap. The null and isRecycled checks make this a no-op when no
        // photo was processed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    @Override
    public void updateHeaderSuccess(UserHeaderBean data) {
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(data.getHeadUrl())) {
            dismissLoading();
            // Shows the new avatar from the returned URL, cropped to fill the view. Disk caching
            // is off for this load, so Glide neither reads nor writes its disk cache for it.
            Glide.with(mActivity).load(data.getHeadUrl()).error(R.drawable.icon_user_header).placeholder(R.drawable.icon_user_header).fallback(R.drawable.icon_user_header).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_user_header);
            ToastUtil.showToastCenter(mActivity, upload_success);
        }
    }

    @Override
    public void updateHeaderFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @BindString(R.string.upload)
    String upload;

    @BindString(R.string.upload_success)
    String upload_success;

    @BindString(R.string.identity_information)
    String identity_information;

    @BindString(R.string.set_password_again)
    String set_password_again;

    /**
     * Picks the next screen from the number of smart guard entries. None opens the list screen
     * with NO_DATA true, and exactly one goes straight to its detail screen with that entry's ids
     * and names. More than one opens the list screen with NO_DATA false. Both list cases pass
     * IS_SMART_LOCK true.
     */
    @Override
    public void getRkeListSuccess(List<SmartGuardBean> datas) {
        if (isFinishing() || datas == null) {
            return;
        }

        dismissLoading();

        Intent intent = new Intent();

        int size = datas.size();
        switch (size) {
            case 0:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", true);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
            case 1:
                SmartGuardBean smartGuardBean = datas.get(0);

                intent.setClass(mActivity, SmartGuardDetailActivity.class);
                intent.putExtra("SMART_GUARD_ID", smartGuardBean.getRkeId());
                intent.putExtra("SMART_GUARD_ZGHL_ID", smartGuardBean.getZgRoomId());
                intent.putExtra("BUILD_ID", smartGuardBean.getBuildId());
                intent.putExtra("SMART_GUARD_TITLE", smartGuardBean.getRkeName());
                intent.putExtra("BUILL_NAME", smartGuardBean.getBuildName());
                startActivity(intent);
                break;
            default:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getRkeListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }

        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
