/*
 * Turns OkGo string responses into ZghlStateListener callbacks. The JSON body is parsed into
 * OkHttpResult, and its code selects one of three outcomes: success, forced logout, or error. Code
 * 1006 goes to the MQTT listener held by ZghlMClient rather than to this callback's own listener.
 */
package com.fenlanor.mclient.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.OkHttpResult;
import com.fenlanor.mclient.client.utils.LogUtil;

public class DataCallback extends StringCallback {
    private ZghlStateListener listener;

    public DataCallback(){
    }

    public DataCallback(ZghlStateListener data){
        listener = data;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if(listener != null)
            listener.onError(response.code(),response.getException().getMessage());
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.e("DataCallBack"," onSuccess ");
        // A null parse result is reported as -1 with the same text as ResultCodes.unknownError,
        // and processing stops there.
        OkHttpResult data = JSON.parseObject(response.body(),OkHttpResult.class);
        if(data == null){
            if(listener != null)
                listener.onError(-1,"UN_ERROR");
            return;
        }
        // String concatenation below turns a null msg into the text "null" instead of passing null
        // on.
        if(data.getCode() != 200){
            LogUtil.e("DataCallBack"," onSuccess " + data.getCode());
            // Code 1006 logs the user out and then raises "need_relogin" on the MQTT listener. The
            // per-request listener gets no callback in this case.
            if(data.getCode() == 1006){
                ZghlMClient.getInstance().logout();
                if(ZghlMClient.getInstance().getMqttListener() != null)
                    ZghlMClient.getInstance().getMqttListener().onReceiveMessage("need_relogin",""+data.getMsg());
            }else
                if(listener != null)
                    listener.onError(data.getCode(),""+data.getMsg());
        }else{
            if(listener != null){
                LogUtil.e("DataCallBack"," onSuccess 200");
                String ss = "";
                // The payload prefers data, then msg, and otherwise stays empty. For example, data
                // "" with msg "ok" yields "ok".
                if(!TextUtils.isEmpty(data.getData()))
                    ss = data.getData();
                else if(!TextUtils.isEmpty(data.getMsg()))
                    ss = data.getMsg();
                listener.onSuccess(data.getCode(),ss);
            }
        }
    }
}
