// Stand-in for the AdMob interstitial (com.google.android.gms.ads), an ad service that is not
// rebuilt here: loading, told to the listener on the main thread, succeeds when the device reports
// a connected network and fails with ERROR_CODE_NETWORK_ERROR when it does not; shown, the ad is a
// plain Dialog holding one purple block.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored here; the real SDK needs the ID before loadAd and throws if it is missing.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = AdRequest.connected(context);
			if (listener == null) {
				return;
			}
			if (loaded) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Dialog dialog = new Dialog(context);
		dialog.setTitle("AdMob interstitial");
		View block = new View(context);
		block.setBackgroundColor(0xFF6A1B9A);
		block.setMinimumHeight(250);
		dialog.setContentView(block);
		dialog.show();
		loaded = false;
	}
}
