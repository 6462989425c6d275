/*
 * Callbacks for an app using MIXView, each given the ad name. In the code here, preload results
 * arrive on preloadAd's background thread, and clicks and closes come from MIXViewActivity.
 */
package mixview.sdk;

/**
 * 广告事件监听
 */
public interface MIXViewListener
{
	void mixViewPreloadSucceed(String name);

	void mixViewDidFailtoLoadAd(String name);

	void mixViewDidShowAd(String name);

	void mixViewDidClosed(String name);

	void mixViewDidFailtoShowAd(String name);

	void mixViewDidClickedAd(String name);

	void mixViewNoAdWillPresent(String name);
}
