// Stand-in for the Easou ad SDK's interstitial listener (com.easou.ecom.mads).
package com.easou.ecom.mads;

public interface InterstitialAdSwitchListener {
	void onReceiveAd();

	void onFailedToReceiveAd();

	void onClick();

	void onAdDismiss();
}
