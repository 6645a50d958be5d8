/*
 * Ignores the broadcast's action and calls ZghlMClient.startService() whenever NetUtils reports
 * the network available; when it is not available, the receiver does nothing.
 */
package com.solrevik.citizens.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrevik.citizens.utils.NetUtils;
import com.fenlanor.mclient.client.ZghlMClient;

public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(NetUtils.networkAvailable()){
            //网络连接成功连接服务器
            ZghlMClient.startService();
        }

    }

}
