/*
 * Bridges a WebView page to native Android actions: JavaScript calls the annotated methods to open
 * the gallery or camera, dial a number, read login data as JSON, or open native screens. The photo
 * steps share WebViewActivity's static filePath, imageName and pictureUri, so they must run in
 * order. First startCamera or startGallery launches a picker, then galleryBack and startCrop
 * handle the pick, and cropBack turns the cropped file into a Base64 data URI. Context and WebView
 * are held weakly, so this object does not keep a destroyed screen alive. Calls from JavaScript
 * arrive on the WebView's bridge thread, not the main thread.
 */
package com.solrevik.citizens.utils;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solrevik.citizens.model.AppInfoBean;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.ui.activity.RepairActivity;
import com.solrevik.citizens.ui.activity.WebViewActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @Description: js调用本地的接口
 */
public class JSInterFace {

    /**
     * Caller-supplied text from startCamera, kept so native code can read it back through
     * getExtralMsg after the camera returns.
     */
    private String extralMsg;
    /**
     * Included in getAppInfo's JSON; stays null until setRoomName is called.
     */
    private String roomName;

    /**
     * Weak so the bridge does not pin the screen after it is destroyed; the getters below return
     * null once the referent is collected.
     */
    private WeakReference<Context> weakContext;
    private WeakReference<WebView> weakWebView;

    public JSInterFace(Context context) {
        weakContext = new WeakReference<>(context);
    }

    public JSInterFace(Context context, WebView webView) {
        weakContext = new WeakReference<>(context);
        weakWebView = new WeakReference<>(webView);
    }

    public Object getObject() {
        return weakContext == null ? null : weakContext.get();
    }

    public WebView getWebView() {
        try {
            WebView webView = weakWebView == null ? null : weakWebView.get();
            if (webView != null) {
                return webView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Casts the held context to Activity; if the context is not an Activity the ClassCastException
     * is caught and null is returned, the same as when the reference was cleared.
     */
    public Activity getActivity() {
        Activity activity;
        try {
            Object object = getObject();
            if (object != null) {
                activity = (Activity) object;
                return activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True while the context is still reachable; getAppInfo uses it to return an empty string
     * instead of touching a dead screen.
     */
    public boolean isAlive() {
        return weakContext != null && weakContext.get() != null;
    }

    /**
     * @Description: 选择照片
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startGallery() {
        // Request code 0 marks a gallery pick, separate from camera (1), crop (2) and the
        // permission request (3) used in this class.
        Intent intent = CameraUtils.openGallery();
        getActivity().startActivityForResult(intent, 0);
    }

    /**
     * @Description: 照相
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startCamera(String extralMsg) {
        this.extralMsg = extralMsg;

        // Creates the target file before launching so the camera app has a place to write the
        // full-size photo; pictureUri is shared static state that startCrop later reuses as the
        // crop output.
        CameraUtils.createFile(WebViewActivity.filePath, WebViewActivity.imageName);
        File outputImage = new File(WebViewActivity.filePath, WebViewActivity.imageName);
        if (Build.VERSION.SDK_INT >= 24) {
            WebViewActivity.pictureUri = FileProvider.getUriForFile(getActivity(), "com.solrevik.citizens.fileprovider", outputImage);
        } else {
            WebViewActivity.pictureUri = Uri.fromFile(outputImage);
        }

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasCameraPermission) {
            Intent intent = CameraUtils.openCamera(WebViewActivity.pictureUri);
            getActivity().startActivityForResult(intent, 1);
        } else {
            // Without the permission, API 23+ asks at runtime with code 3 and this call does not
            // open the camera, so it must be started again after the grant; below API 23 nothing
            // further happens.
            if (Build.VERSION.SDK_INT >= 23) {
                getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    }

    public String getExtralMsg() {
        return extralMsg;
    }

    /**
     * @Description: 从相册返回后裁剪
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startCrop(Activity activity, Uri inUri) {
        // Crops inUri into pictureUri, the same static target startCamera prepared, so the cropped
        // image replaces that file; code 2 marks the crop result.
        Intent intent = CameraUtils.cropPicture(inUri, WebViewActivity.pictureUri);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * @Description: 相册返回
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void galleryBack(Activity activity, Uri inUri) {
        // Resolves the picked content URI to a file path through the DATA column and crops that
        // file; if the query returns null or no rows, nothing is cropped and no error is raised.
        String filePath = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(inUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                startCrop(activity, Uri.fromFile(new File(filePath)));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    /**
     * @Description: 裁剪后返回获取Base64图
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public JSONObject cropBack(Context context, String path) {
        // Returns an empty JSON object when path is empty or any step throws, so callers must
        // check for the img key.
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(path)) {
            try {
                ImageUtils.compressImage(path, 150);
                Uri uri = Uri.fromFile(new File(path));
                Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Re-encodes the decoded bitmap as JPEG at quality 100; Base64.DEFAULT wraps
                // output lines every 76 characters, and the data URI prefix lets the page use the
                // string directly as an image source.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                String base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                jsonObject.put("img", "data:image/jpeg;base64," + base64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * @Description: 返回首页
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startMainActivity() {
        // The flag is stored before MainActivity starts, and this screen is finished afterwards so
        // back navigation does not return to the web page.
        SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY", true);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * @Description: 打电话
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. "123" becomes tel:123;
        // the user still places the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    /**
     * 设置房间名称，供getAppInfo返回
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * @Description: 提供给h5获取一些数据
     */
    @JavascriptInterface
    public String getAppInfo() {
        // Serialises the token and user id written by SPreferenceUtil.saveUserInfo plus roomName;
        // missing preferences become empty strings, and Gson leaves out a null roomName by
        // default.
        String result = "";
        if (isAlive()) {
            Gson gson = new Gson();
            AppInfoBean string2Json = new AppInfoBean();
            string2Json.setToken(SPreferenceUtil.getValue("ACCESS_TOKEN", ""));
            string2Json.setId(SPreferenceUtil.getValue("USER_ID", ""));
            string2Json.setRoomName(roomName);
            result = gson.toJson(string2Json);
        }
        return result;
    }

    /**
     * @Description: 提供给h5跳转本地指定页面方法
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void toStartActivity(int type, String data) {
        Intent intent = new Intent();
        // Type 1 opens RepairActivity; any other value, e.g. 0 or 5, falls back to MainActivity.
        // Unlike startMainActivity, the current screen stays open.
        switch (type) {
            case 1:
                intent.setClass(getActivity(), RepairActivity.class);
                getActivity().startActivity(intent);
                break;

            default:
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

}
