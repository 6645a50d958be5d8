/*
 * Sends GET, POST, DELETE and PUT requests through OkGo from one shared instance. Each verb
 * follows the same steps: it resolves a relative url against the stored base_url and attaches two
 * authorization headers from static token fields. It then tags the request, adds the params and
 * executes asynchronously into the caller's StringCallback. Tokens are loaded lazily from SpHelper
 * by getInstance or replaced through the setters, and every later request uses the current values.
 */
package com.fenlanor.mclient.http;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.fenlanor.mclient.api.Urls;
import com.fenlanor.mclient.util.SpHelper;

import java.util.Map;

public class HttpManager {

    /**
     * Static, so a token set through any reference applies to every later request.
     */
    public static String loginToken;
    public static String oauthToken;
    private static HttpManager instance;
    public String authHeaderName = "authorization";
    public String openAuthHeaderName = "authorization-open";

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        // A missing stored token still yields the non-empty value "Bearer " with nothing after it,
        // so this reload runs only once; a token saved later must be applied through the setter.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = "Bearer " + (String) SpHelper.get("login_token", "");
        }
        if (TextUtils.isEmpty(oauthToken)) {
            oauthToken = "Bearer " + (String) SpHelper.get("oauth_token", "");
        }
        return instance;
    }

    public <T> void get(Object tag, String url, Map<String, String> mapParams, StringCallback callback) {
        if(!url.startsWith("http")){
            Urls.baseUrl = (String)SpHelper.get("base_url", "");
            url = Urls.baseUrl + url;
        }

        ((GetRequest)((GetRequest)((GetRequest)((GetRequest)OkGo.get(url)
                .headers(authHeaderName, loginToken))
                .headers(openAuthHeaderName, oauthToken))
                .tag(tag))
                .params(mapParams)).execute(callback);


    }

    /**
     * Stores the value exactly as given, without adding the "Bearer " prefix that getInstance
     * adds.
     */
    public void setLoginToken(String token){
        loginToken = token;
    }

    /**
     * Resolves the url and sets the headers, tag and params exactly as get does, but sends the
     * request with POST.
     */
    public <T> void post(Object tag, String url, Map<String, String> mapParams, StringCallback callback) {
        if(!url.startsWith("http")){
            Urls.baseUrl = (String)SpHelper.get("base_url", "");
            url = Urls.baseUrl + url;
        }

        ((PostRequest)((PostRequest)((PostRequest)((PostRequest)OkGo.post(url)
                .headers(authHeaderName, loginToken))
                .headers(openAuthHeaderName, oauthToken))
                .tag(tag))
                .params(mapParams)).execute(callback);

    }

    /**
     * Stores the value exactly as given, without adding the "Bearer " prefix.
     */
    public void setOauthToken(String token){
        oauthToken = token;
    }

    public <T> void delete(Object tag, String url, Map<String, String> mapParams, StringCallback callback) {
        if(!url.startsWith("http")){
            Urls.baseUrl = (String)SpHelper.get("base_url", "");
            url = Urls.baseUrl + url;
        }

        ((DeleteRequest)((DeleteRequest)((DeleteRequest)((DeleteRequest)OkGo.delete(url)
                .headers(authHeaderName,loginToken))
                .headers(openAuthHeaderName, oauthToken))
                .tag(tag))
                .params(mapParams)).execute(callback);
    }

    public <T> void put(Object tag, String url, Map<String, String> mapParams, StringCallback callback) {
        if(!url.startsWith("http")){
            Urls.baseUrl = (String)SpHelper.get("base_url", "");
            url = Urls.baseUrl + url;
        }

        ((PutRequest)((PutRequest)((PutRequest)((PutRequest)OkGo.put(url)
                .headers(authHeaderName,loginToken))
                .headers(openAuthHeaderName, oauthToken))
                .tag(tag))
                .params(mapParams)).execute(callback);

    }
}
