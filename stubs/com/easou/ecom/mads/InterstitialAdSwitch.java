// Stand-in for the Easou interstitial (com.easou.ecom.mads), an ad service that is not rebuilt
// here: loadAd tells onReceiveAd on the main thread when the device reports a connected network,
// else onFailedToReceiveAd; shown, the ad is a plain Dialog holding one orange block, whose tap
// tells onClick and whose dismissal tells onAdDismiss.
package com.easou.ecom.mads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAdSwitch {
	private final Context context;
	private InterstitialAdSwitchListener listener;

	public InterstitialAdSwitch(Context context, InterstitialAd.AdSize size, String publisherId) {
		this.context = context;
	}

	public void setInterstitialAdSwitchListener(InterstitialAdSwitchListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (SDKInitial.connected(context)) {
				listener.onReceiveAd();
			} else {
				listener.onFailedToReceiveAd();
			}
		});
	}

	public void showAd(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("Easou interstitial");
		View block = new View(activity);
		block.setBackgroundColor(0xFFEF6C00);
		block.setMinimumHeight(250);
		block.setOnClickListener(view -> listener.onClick());
		dialog.setContentView(block);
		dialog.setOnDismissListener(d -> listener.onAdDismiss());
		dialog.show();
	}
}
