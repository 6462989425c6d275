// Stand-in for the Easou banner (com.easou.ecom.mads), an ad service that is not rebuilt here: a
// plain blue View that, once a listener is set, loads on the main thread: with a connected network
// it shows and tells onReceiveAd and onShowAd, else onFailedToReceiveAd; a tap tells onClick.
package com.easou.ecom.mads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdSwitchLayout extends View {
	public enum AdType {
		BANNER
	}

	public AdSwitchLayout(Context context, AdType type, String publisherId) {
		super(context);
		setBackgroundColor(0xFF1565C0);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setVisibility(INVISIBLE);
	}

	public void setAdSwitchListener(AdSwitchListener listener) {
		setOnClickListener(view -> listener.onClick());
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!SDKInitial.connected(getContext())) {
				listener.onFailedToReceiveAd();
				return;
			}
			setVisibility(VISIBLE);
			listener.onReceiveAd();
			listener.onShowAd();
		});
	}
}
