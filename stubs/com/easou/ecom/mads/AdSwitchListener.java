// Stand-in for the Easou ad SDK's banner listener (com.easou.ecom.mads).
package com.easou.ecom.mads;

public interface AdSwitchListener {
	void onReceiveAd();

	void onFailedToReceiveAd();

	void onClick();

	void onShowAd();
}
