/*
 * Sends one form-encoded POST per exec call and reports the outcome to a callback on the main
 * thread. Callers fill the shared singleton through its setters and then call exec. exec snapshots
 * those settings and does the network work on a new thread. A 200 response whose body parses as a
 * JSON object goes to returnSuccessData. Any other status, or a 200 body that is not JSON, goes to
 * returnErrorBody with the raw text, and an IOException goes to returnErrorBody2.
 */
package android.ccb.llbt.sdklibrary.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 收银台网络请求：把 requestData 以表单 POST 到 url，结果在主线程回调给 callBack。
 * HTTP 200 且为 JSON → returnSuccessData；其他响应 → returnErrorBody；超时或网络异常 → returnErrorBody2
 */
public class HttpConnectionUtil {
    /**
     * Milliseconds: 30 * 1000 = 30000, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static HttpConnectionUtil instance;

    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread did the
     * request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String requestCode;
    private Map<String, String> requestData;
    private String url;
    private HttpConnecttionBaseV callBack;

    public static synchronized HttpConnectionUtil getInstance() {
        if (instance == null) {
            instance = new HttpConnectionUtil();
        }
        return instance;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setRequestData(Map<String, String> requestData) {
        this.requestData = requestData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallBack(HttpConnecttionBaseV callBack) {
        this.callBack = callBack;
    }

    /**
     * 按当前设置发出请求（子线程）
     */
    public void exec() {
        // Copies the settings into locals before the thread starts, so setter calls made after
        // exec returns do not change a request already in flight.
        final String reqCode = requestCode;
        final String reqUrl = url;
        // Encoding runs on the caller's thread, so requestData must be set first; a null map fails
        // here, not in the worker.
        final String form = encode(requestData);
        final HttpConnecttionBaseV cb = callBack;
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
                int status = conn.getResponseCode();
                // Statuses of 400 and up expose their body only through the error stream, which
                // may be null; read then yields an empty string.
                final String body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
                JSONObject json = null;
                // Only exactly 200 is tried as JSON, so a 201 or 204 ends up in returnErrorBody.
                if (status == HttpURLConnection.HTTP_OK) {
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        json = null;
                    }
                }
                final JSONObject data = json;
                mHandler.post(() -> {
                    if (data != null) {
                        cb.returnSuccessData(reqCode, body, data);
                    } else {
                        cb.returnErrorBody(reqCode, body);
                    }
                });
            } catch (final IOException e) {
                // MalformedURLException is an IOException too, so a bad url also lands here.
                mHandler.post(() -> cb.returnErrorBody2(reqCode, e.getMessage()));
            }
        }).start();
    }

    private static String encode(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // The separator goes before every pair except the first, giving "a=1&b=2".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Key and value are both percent-encoded as UTF-8, so a space becomes "+".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is always supported, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        // The bytes are decoded only after the whole body is read, so multi-byte characters split
        // across 4096-byte chunks stay intact.
        return out.toString("UTF-8");
    }
}
