/*
 * Shows one web page in a WebView: the caller passes the address in the WEB_URL extra and an
 * optional toolbar title in APP_TITLE. initView sets up the toolbar and the image directory, then
 * creates the jsInterFace bridge before initWebView registers it, applies the settings, installs
 * the clients and loads the page. When a page on the same host and scheme as the starting URL
 * finishes, the stored token and user id are passed to the page's getApp function. The toolbar's
 * left button and the back key both step back through WebView history before finishing the
 * activity. Camera results come back through onActivityResult, go to the bridge, and the JSON it
 * returns is handed to the page's getAndroidAz.
 */
package com.solrevik.citizens.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.R;
import com.solrevik.citizens.utils.CameraUtils;
import com.solrevik.citizens.utils.JSInterFace;
import com.solrevik.citizens.utils.NetUtils;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.view.ProgressLine;
import com.solrevik.citizens.view.ToolbarView;

import java.io.File;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Title from the caller; when it is empty, onPageFinished shows the page's own document title
     * instead, so the toolbar appears once a page has loaded.
     */
    private String title;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pl_progress)
    ProgressLine progressLine;


    /**
     * Starting URL from the WEB_URL extra, which is also the reference isSameOrigin checks
     * finished pages against; if it is null or empty, no credentials are passed to any page.
     */
    protected String url;
    /**
     * Bridge that page script reaches as DataAnalysis. It is created once in initView and reused
     * by onActivityResult.
     */
    protected JSInterFace jsInterFace;
    /**
     * Recomputed on every progress update from whether the progress view is bound, so a value set
     * elsewhere does not last.
     */
    protected boolean enableProgressBar = true;

    public final String TAG = getClass().getSimpleName();
    public Context context = null;

    /**
     * Only ACT_GALLERY and ACT_CAMERA get handling in onActivityResult; ACT_CROP and
     * ACT_PERMISSION fall through without any action.
     */
    public static final int ACT_GALLERY = 0;   //从相册来的请求码
    public static final int ACT_CAMERA = 1;   //摄像机拍摄的请求码
    public static final int ACT_CROP = 2;  //裁剪的请求码
    public static final int ACT_PERMISSION = 3;    //Android6.0以上权限请求码

    public static Uri pictureUri = null;    //图片的Uri
    /**
     * The camera branch of onActivityResult reads the picture from this directory plus imageName,
     * so whatever takes the photo must write it to that same path.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;
    public static String imageName = "shenfenzheng.jpg";

    //显示页面
    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    //数据初始化
    @Override
    protected void initView() {
        // The right toolbar action is hidden for every page.
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        // An empty or missing APP_TITLE hides the toolbar until onPageFinished fills in the page
        // title.
        if (intent != null) {
            title = intent.getStringExtra("APP_TITLE");
            if (!TextUtils.isEmpty(title)) {
                mToolbarView.setTitleText(title);
                mToolbarView.setVisibility(View.VISIBLE);
            } else {
                mToolbarView.setVisibility(View.GONE);
            }
        }

        //执行向左的事件
        mToolbarView.setOnLeftClickListener(new ToolbarView.OnLeftClickListener() {

            @Override
            public void onLeftClick() {//本页面内的跳转
                // Follows the same history-first rule as onKeyDown, so the toolbar button and the
                // hardware back key behave alike.
                if (webView != null && webView.canGoBack()) {//如果能返回则返回网页登上一层页面
                    webView.goBack();
                } else {
                    finish();//否则执行activity的销毁过程
                }
            }
        });

        // Resizing the window when the keyboard opens keeps focused form fields above it, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //创建储存图片的目录
        CameraUtils.createDir(filePath);

        // The bridge must exist before initWebView registers it with addJavascriptInterface. The
        // null check keeps any instance already assigned to the protected field.
        if (jsInterFace == null) {
            jsInterFace = new JSInterFace(this, webView);
        }

        // initWebView ends by loading the URL, so everything above is in place before the first
        // request goes out.
        this.initWebView();
    }

    //数据加载
    @Override
    protected void loadData() {

    }

    /**
     * webView初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(true);
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //缓存目录webcache
        String appCachePath = getApplicationContext().getDir("webcache", 0).getPath();

        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        //支持DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true

        //开启数据库
        webSettings.setDatabaseEnabled(true);
        // Databases and the app cache share the private webcache directory obtained above.
        webSettings.setDatabasePath(appCachePath);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(appCachePath);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //加载同页面上图片大小自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//设置内容自适应屏幕
        webSettings.setSaveFormData(true);///保存表单数据
        webSettings.setAllowFileAccessFromFileURLs(true);
        //布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否允许 file:// URL 中的 JavaScript 访问任意来源的内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);// 是否自动加载图片，默认true
        webSettings.setLightTouchEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // This is only the starting value; the network check below may replace it.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //有网络时正常加载，无网络时优先使用缓存
        if (NetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // The network state is read only once, here. When offline, pages come from the cache
            // even if stale, and the network is tried only on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Fixed at 100 percent, so the system font-size setting does not rescale page text.
        webSettings.setTextZoom(100);//默认是100
        //注册一个向Javascript公开的名为DataAnalysis的Javascript接口类。
        webView.addJavascriptInterface(jsInterFace, "DataAnalysis");

        //设置是否允许从安全来源到非安全来源的混合内容，或是从非安全来源到安全来源
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTPS pages may load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.requestFocus();

        // Runs 200 ms after setup, when loadUrl at the end of this method has already been issued,
        // and empties the back list recorded up to that point.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 200L);

        // 设置Web视图
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(mWebChromeClient);

        webView.setWebViewClient(new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Neither error overload does anything beyond this check, so load errors are left
                // to the WebView itself.
                if (WebViewActivity.this != null && WebViewActivity.this.isFinishing()) {
                    return;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (WebViewActivity.this != null && WebViewActivity.this.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (WebViewActivity.this != null && !WebViewActivity.this.isFinishing()) {
                    // Cancelling stops the load of the resource whose certificate failed
                    // verification.
                    handler.cancel(); // 证书校验失败时拒绝加载
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open through ACTION_VIEW, and any other URL is loaded in this same
                // WebView. Returning true tells the WebView not to load the URL itself; while the
                // activity is finishing, the navigation is simply dropped.
                if (WebViewActivity.this != null && !WebViewActivity.this.isFinishing()) {
                    try {
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        // If starting the tel: intent throws, for example because no app handles
                        // it, returning false lets the WebView try the URL itself.
                        return false;
                    }

                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (WebViewActivity.this != null && !WebViewActivity.this.isFinishing()) {
                    super.onPageFinished(view, url);
                    if (isSameOrigin(url)) {
                        // Nothing stored yields empty strings, so getApp is still called with two
                        // empty arguments.
                        final String token = SPreferenceUtil.getValue("ACCESS_TOKEN", "");
                        final String uid = SPreferenceUtil.getValue("USER_ID", "");
                        // Lower API levels run the call through a javascript: URL, and higher ones
                        // use evaluateJavascript, whose returned value is ignored.
                        if (Build.VERSION.SDK_INT < 18) {
                            view.loadUrl("javascript:getApp(\'" + token + "\',\'" + uid + "\')");
                        } else {
                            view.evaluateJavascript("javascript:getApp(\'" + token + "\',\'" + uid + "\')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                    // Without an APP_TITLE extra, the toolbar shows the finished page's document
                    // title and is made visible.
                    if (TextUtils.isEmpty(title)) {
                        mToolbarView.setTitleText(view.getTitle());
                        mToolbarView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The extra is stored in url before loading because isSameOrigin needs it when the page
        // finishes.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("WEB_URL");
        }
        webView.loadUrl(url);
    }


    /**
     * Chrome client that drives the progress line and enlarges storage quotas; its file-chooser
     * hooks only log.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * These three openFileChooser overloads are not overrides of the base class. Each one only
         * logs.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(TAG,
                    "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        }

        /**
         * Returning true tells the WebView that this client takes charge of the chooser request;
         * here it only logs.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (WebViewActivity.this != null && !WebViewActivity.this.isFinishing()) {
                int progress = newProgress;
                // Clamped to at least 5, so a reported 0 shows as 5 and the line is visible as
                // soon as loading starts.
                if (progress < 5) {
                    progress = 5;
                }
                setCurrProgress(progress);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time the limit is reached, the quota doubles: 5 MB becomes 10 MB, while a quota
            // of 0 stays 0.
            quotaUpdater.updateQuota(quota * 2);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Uses the same doubling for database storage, based on currentQuota rather than
            // estimatedSize.
            quotaUpdater.updateQuota(currentQuota * 2);
        }

        //处理alert弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // All three dialog callbacks delegate to the base class, keeping the WebView's default
            // handling for alert, confirm and prompt.
            return super.onJsAlert(view, url, message, result);
        }

        //处理confirm弹出窗
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        //处理prompt弹出框
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }


    @Override
    protected void onDestroy() {
        // Hidden first so no further drawing is seen while the view is torn down.
        webView.setVisibility(View.GONE);
        closeWebView();
        super.onDestroy();
    }

    /**
     * Detaches the WebView from its parent, clears its history, stops loading and deletes its
     * cache including disk files, then destroys it. Any exception, such as a null parent, is
     * printed and swallowed, so onDestroy still reaches super.
     */
    private void closeWebView() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.stopLoading();
                webView.clearCache(true);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares host and scheme case-insensitively and ignores port and path. Empty inputs, or a
     * base URL with no host or scheme, give false.
     */
    private boolean isSameOrigin(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri other = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(other.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(other.getScheme());
    }

    protected void setCurrProgress(int progress) {
        // Progress is shown only when the view is bound. The line is made visible on the first
        // update and is not hidden by this method.
        enableProgressBar = progressLine != null;
        if (enableProgressBar) {
            if (progressLine.getVisibility() != View.VISIBLE) {
                progressLine.setVisibility(View.VISIBLE);
            }
            progressLine.setProgress(progress);
        }
    }

    //按后退键返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        final boolean b;

        // The menu key is handled exactly like the back key here.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {//（1）除了返回键和菜单键，其他键交给父类处理
            b = super.onKeyDown(keyCode, event);
        } else {//（2）如果时返回键，看页面是否有回退的历史
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

            // Back and menu presses are reported as consumed whether or not there was history to
            // go back to.
            b = true;//返回键事件被消费掉
        }

        return b;
    }

    //其他页面返回结果的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled. For any other result code, even
        // super.onActivityResult is not called.
        if (resultCode == RESULT_OK) {//快速判断应用有没有返回
            Uri imageUri = null;
            switch (requestCode) {
                case ACT_GALLERY:
                    // The gallery Uri goes straight to the bridge; this activity makes no page
                    // call for it.
                    imageUri = data.getData();//获取图片的Uri路径
                    jsInterFace.galleryBack(mActivity, imageUri);
                    break;

                default:
                    break;
            }
            JSONObject json = null;
            switch (requestCode) {
                case ACT_GALLERY:
                    break;
                case ACT_CAMERA:
                    // The photo path is filePath followed by imageName. The bridge's cropBack
                    // turns it into JSON, which is passed to getAndroidAz together with the
                    // bridge's extra message.
                    String path = filePath + imageName;
                    json = jsInterFace.cropBack(mActivity, path);
                    if (Build.VERSION.SDK_INT < 18) {
                        webView.loadUrl("javascript:getAndroidAz(" + jsInterFace.getExtralMsg() + "," + json + ")");
                    } else {
                        webView.evaluateJavascript("javascript:getAndroidAz(" + jsInterFace.getExtralMsg() + "," + json + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // Prints whatever getAndroidAz returns, as the JSON-encoded string
                                // evaluateJavascript delivers.
                                System.out.println(value);
                            }
                        });
                    }
                    break;
                case ACT_CROP:
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        // Only forwards to the base class, so results for ACT_PERMISSION get no handling in this
        // activity.
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
    }


}
