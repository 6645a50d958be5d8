/*
 * Broadcast receiver that passes connectivity changes on to LinphoneManager. It reads the
 * no-connectivity extra, which is false when absent, and forwards it with the ConnectivityManager
 * only if that manager exists; otherwise the broadcast is dropped.
 */
package org.linphone.zgphone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.linphone.zgphone.utils.LinphoneManager;

public class NetworkManager extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
		if (LinphoneManager.isInstanciated()) {
			LinphoneManager.getInstance().connectivityChanged(cm, noConnectivity);
		}
	}
}
