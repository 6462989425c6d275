// Stand-in for the Easou ad SDK's interstitial sizes (com.easou.ecom.mads).
package com.easou.ecom.mads;

public final class InterstitialAd {
	public enum AdSize {
		SIZE_300x250
	}
}
