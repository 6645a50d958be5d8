package android.ccb.llbt.sdklibrary;

import android.app.AlertDialog;
import android.ccb.llbt.sdklibrary.http.ErrorBody;
import android.ccb.llbt.sdklibrary.http.HttpConnectionUtil;
import android.ccb.llbt.sdklibrary.http.HttpConnecttionBaseV;
import android.ccb.llbt.sdklibrary.utils.HttpDialog;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.CcbPayUtil;
import com.solrevik.citizens.ApiConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoadCheckDeskActivity extends AppCompatActivity{

    private WebView myWebView;

    /**
     * Order number read from the "Py_Ordr_No" intent extra and sent as pyOrdrNo in the order
     * query.
     */
    private String Py_Ordr_No;
    private String selectpay;
    private String url;
    private ProgressBar progressBar;

    /**
     * One listener instance is given to whichever of the four platform builders runs, so every
     * channel reports through the same result rules.
     */
    private CcbPayResultListener listener;

    public HttpConnectionUtil httpConnectionUtil ;
    private HttpDialog myDialog;
    /**
     * SDK parameter string: the text after the first '?' of Ebnkq_Py_Pqfc_Url, e.g. "h/p?A=1&B=2"
     * gives "A=1&B=2". Without a '?', indexOf is -1 and the whole string is kept.
     */
    private String params;
    private String message;

    /**
     * The callback is static, so it must be set before this activity is started; every result path
     * calls mcallback with no null check.
     */
    public static void setListener(PayResultCallback callback) {
        mcallback = callback;
    }

    private static PayResultCallback mcallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_check_desk);
        httpConnectionUtil = HttpConnectionUtil.getInstance();
        // Hands this activity to the CcbPayUtil singleton, whose showLoadingDialog and
        // dismissLoadingDialog are used around the order query.
        CcbPayUtil.getInstance().setmContext(LoadCheckDeskActivity.this);
        myWebView = (WebView) findViewById(R.id.myWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Py_Ordr_No = getIntent().getStringExtra("Py_Ordr_No");
        url = getIntent().getStringExtra("url");

        listener = new CcbPayResultListener() {

            @Override
            public void onSuccess(Map<String, String> map) {

                Log.i("info" , "成功 --" + map);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    Log.i("wdk" ,  "key --" + entry.getKey() + "  value --" + entry.getValue());
                }
                // An empty result map is reported as "U" and the screen closes.
                if (map.size() == 0 ) {
                    mcallback.getSDKResult("U");
                    finish();
                }else  {
                    // For channel "01" only the STATUS value is passed on. Otherwise ERRMSG, then
                    // ERRORMSG, is shown in a dialog. If none of the three keys is present,
                    // nothing is reported and the screen stays open.
                    if ("01".equals(selectpay)) {
                        if (map.containsKey("STATUS")) {
                            mcallback.getSDKResult(map.get("STATUS"));
                            finish();
                        }else if (map.containsKey("ERRMSG")) {
                            ErrorBody errorBody = new ErrorBody();
                            errorBody.setErrCode(map.get("ERRMSG").toString());
                            errorBody.setTraceId("");
                            showHttpDialog(LoadCheckDeskActivity.this, "交易失败", errorBody);
                        }else if (map.containsKey("ERRORMSG")) {
                            ErrorBody errorBody = new ErrorBody();
                            errorBody.setErrCode(map.get("ERRORMSG").toString());
                            errorBody.setTraceId("");
                            showHttpDialog(LoadCheckDeskActivity.this, "交易失败", errorBody);
                        }
                    } else if ("Y".equals(map.get("SUCCESS"))) {
                        mcallback.getSDKResult(map.get("SUCCESS"));
                        finish();
                    } else {
                        ErrorBody errorBody = new ErrorBody();
                        errorBody.setErrCode(map.get("ERRORMSG") != null ? map.get("ERRORMSG") : "");
                        errorBody.setTraceId("");
                        showHttpDialog(LoadCheckDeskActivity.this, "交易失败", errorBody);
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                Log.i("wuhan" , "失败 --" + s );
                // The cancel-payment message leaves the screen open so the user can choose again;
                // any other failure reports "N" and closes.
                if (!"取消支付".equals(s)) {
                    mcallback.getSDKResult("N");
                    finish();
                }
            }
        };

        initViewWebView();
    }

    /**
     * Calls the page's payResult with the order number. JSONObject.quote wraps and escapes it, so
     * A"1 becomes "A\"1" inside the script.
     */
    public void getResult(String Py_Ordr_No) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        final String url = "javascript:payResult(" + JSONObject.quote(Py_Ordr_No) + ")";
        // API 18 and below run the script by loading a javascript: URL posted to the view's queue.
        // API 19 and up use evaluateJavascript and ignore the returned value.
        if (currentapiVersion <= 18) {
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl(url);
                }
            });
        } else if (Build.VERSION.SDK_INT >= 19) {
            // In KitKat+ you should use the evaluateJavascript method
            myWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }


    /**
     * Same two-path script call as getResult, used from onPageFinished to run
     * javascript:isMobile("android") on every loaded page.
     */
    public void isMobile(String androidFlag) {
        int currentapiVersion = Build.VERSION.SDK_INT;

        final String url = "javascript:isMobile(" + JSONObject.quote(androidFlag) + ")";
        if (currentapiVersion <= 18) {
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl(url);
                }
            });
        } else if (Build.VERSION.SDK_INT >= 19) {
            // In KitKat+ you should use the evaluateJavascript method
            myWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }


    private void initViewWebView() {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(LoadCheckDeskActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm(); // 处理confirm事件
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible with the current percentage until loading reaches 100,
                // then hides.
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // 在当前的webview中跳转到新的url
        myWebView.loadUrl(url);
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean call = true;
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        selectpay = uri.getQueryParameter("selectpay");

                        getRequestOrderString();
                    }
                }else if (uri.getScheme().equals("ja")) {
                    mcallback.getSDKResult("B");
                    finish();
                }else {
                    call = super.shouldOverrideUrlLoading(view,url);
                }
                return call;

            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                isMobile("android");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
    }

    /**
     * Queries the order's payment URL: shows the loading dialog, sends pyOrdrNo with fixed
     * ordrEnqrFcnCd "1" and bnkEcd "CCB" under request code "4", then runs the request. Every
     * callback dismisses the loading dialog first.
     */
    private void getRequestOrderString() {

        CcbPayUtil.getInstance().showLoadingDialog();
        Map<String, String> map = new HashMap<String,String>();
        map.put("pyOrdrNo", Py_Ordr_No);
        map.put("ordrEnqrFcnCd", "1");
        map.put("bnkEcd", "CCB");
        String url=ApiConfig.BASE_PAY_URL + "online/mobile/selectBnkUrlApp";
        httpConnectionUtil.setRequestCode("4");
        httpConnectionUtil.setRequestData(map);
        httpConnectionUtil.setUrl(url);
        httpConnectionUtil.setCallBack(new HttpConnecttionBaseV() {
            @Override
            public void returnSuccessData(String reqCode, Object results,Object list) {

                CcbPayUtil.getInstance().dismissLoadingDialog();
                try {
                    // The list argument is parsed as JSON. A missing Ebnkq_Py_Pqfc_Url gives ""
                    // from optString, so params becomes "".
                    JSONObject jsonObject = new JSONObject(list.toString());
                    String Ebnkq_Py_Pqfc_Url= jsonObject.optString("Ebnkq_Py_Pqfc_Url");
                    params = Ebnkq_Py_Pqfc_Url.toString().substring(
                             Ebnkq_Py_Pqfc_Url.toString().indexOf('?')+1 ,
                             Ebnkq_Py_Pqfc_Url.toString().length()
                     );
                     Log.i("info" , Ebnkq_Py_Pqfc_Url.toString());

                    pay();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void returnErrorBody(String reqCode, Object results) {

                CcbPayUtil.getInstance().dismissLoadingDialog();
                ErrorBody errorBody = new ErrorBody();
                JSONObject jsonObject = null;
                try {
                    // errCode and traceId fill the dialog. If results is not valid JSON, the
                    // dialog is still shown with whatever the ErrorBody holds by default.
                    jsonObject = new JSONObject(results.toString());
                    String errCode = jsonObject.optString("errCode");
                    String traceId = jsonObject.optString("traceId");
                    errorBody.setErrCode(errCode);
                    errorBody.setTraceId(traceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                showHttpDialog(LoadCheckDeskActivity.this, "商户串查询失败", errorBody);
            }

            @Override
            public void returnErrorBody2(String reqCode, Object results) {

                // The timeout case shows its dialog with a fresh ErrorBody, as no server details
                // are available.
                CcbPayUtil.getInstance().dismissLoadingDialog();
                ErrorBody errorBody = new ErrorBody();
                showHttpDialog(LoadCheckDeskActivity.this, "网络请求超时", errorBody);
            }




        });


        httpConnectionUtil.exec();
    }


    /**
     * Checks run in the order "03", "04", "02", "01", and the first match starts one of
     * payAppOrH5, payUnion, payAli or payWeChat.
     */
    private void pay() {
        if("03".endsWith(selectpay)){
            payAppOrH5();
        }else if("04".endsWith(selectpay)){
            payUnion();
        }else if("02".endsWith(selectpay)){
            payAli();
        }else if("01".endsWith(selectpay)){
            payWeChat();
        }

    }

    /**
     * Only this builder sets a pay style, APP_OR_H5_PAY; all four pass this activity, the shared
     * listener and params.
     */
    public void payAppOrH5(){
       final Platform ccbPayPlatform = new CcbPayPlatform.Builder()
                .setActivity(LoadCheckDeskActivity.this)
                .setListener(listener)
                .setParams(params)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build();

        ccbPayPlatform.pay();
    }

    public void payUnion(){
        final Platform ccbPayPlatform = new CcbPayUnionPlatform.Builder()
                .setActivity(LoadCheckDeskActivity.this)
                .setListener(listener)
                .setParams(params)
                .build();

        ccbPayPlatform.pay();
    }

    public void payAli(){
        final Platform ccbPayPlatform = new CcbPayAliPlatform.Builder()
                .setActivity(LoadCheckDeskActivity.this)
                .setListener(listener)
                .setParams(params)
                .build();

        ccbPayPlatform.pay();
    }

    public void payWeChat(){
        final Platform ccbPayPlatform = new CcbPayWechatPlatform.Builder()
                .setActivity(LoadCheckDeskActivity.this)
                .setListener(listener)
                .setParams(params)
                .build();

        ccbPayPlatform.pay();
    }


    /**
     * 加载网络错误提示框
     */
    public void showHttpDialog(Context context, String tittle, ErrorBody resultBody) {
        // Each call builds a new dialog and stores it in myDialog, so the OK handler dismisses the
        // latest one.
        myDialog = new HttpDialog(context);
        myDialog.setTitle(tittle);
        myDialog.setMessage(resultBody.getErrCode(), resultBody.getTraceId());
        myDialog.setYesOnclickListener("确定", new HttpDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    @Override
    protected void onRestart() {
        // Restart, resume and pause each set the CcbPayUtil context back to this activity, so it
        // points here again after another screen has been in front.
        CcbPayUtil.getInstance().setmContext(LoadCheckDeskActivity.this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        CcbPayUtil.getInstance().setmContext(LoadCheckDeskActivity.this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        CcbPayUtil.getInstance().setmContext(LoadCheckDeskActivity.this);
        super.onPause();
    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the WebView history. Once there is none, "B" is reported and
        // the screen closes. Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
            myWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no WebView history left, Back reports "B" before closing.
            mcallback.getSDKResult("B");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
