// Stand-in for the Easou ad SDK (com.easou.ecom.mads), an ad service that is not rebuilt here:
// initialising does nothing but log; an ad "loads" when the device reports a connected network.
package com.easou.ecom.mads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class SDKInitial {
	public static void initialize(Context context) {
		Log.i("EasouSDK", "initialize");
	}

	static boolean connected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
