/*
 * Public entry point of the MIX ad SDK, with all its state in static fields. initWithID must run
 * first, because it stores the activity and creates the instance whose AdNetwork the other calls
 * use. preloadAd fills that AdNetwork's preloaded map from a background thread, and adIsReady
 * checks the map. showAd starts an AdLoadThread guarded by the loading flag, and only resetState
 * clears that flag.
 */
package mixview.sdk;

import android.app.Activity;

/**
 * MIX广告接口
 */
public final class MIXView
{
	/**
	 * MIXView实例
	 */
	static MIXView instance;
	/**
	 * 展示广告的Activity
	 */
	static Activity activity;
	/**
	 * 是否正在加载广告
	 */
	static volatile boolean loading;
	/**
	 * 广告自动关闭的秒数
	 */
	static int timeout;
	/**
	 * 广告事件监听
	 */
	private static MIXViewListener listener;
	/**
	 * 广告网络
	 */
	final AdNetwork adNetwork;

	private MIXView(String appId)
	{
		adNetwork = new AdNetwork(appId);
	}

	/**
	 * 初始化
	 * @param appId 应用ID
	 * @param activity 展示广告的Activity
	 */
	public static void initWithID(String appId, Activity activity)
	{
		MIXView.activity = activity;
		instance = new MIXView(appId);
	}

	/**
	 * 在新线程中预加载广告
	 * @param name 广告名
	 */
	public static void preloadAd(final String name)
	{
		new Thread() {
			@Override
			public void run()
			{
				AdResult result;
				try {
					// Runs on this new thread, so the listener callbacks below also arrive off the
					// main thread. With no initWithID yet, instance is null and the
					// NullPointerException is caught and reported as a failure.
					result = instance.adNetwork.requestAd(name);
				} catch (Exception e) {
					Logger.log("preload failed: " + e);
					if (listener != null)
						listener.mixViewDidFailtoLoadAd(name);
					return;
				}
				if (result == null) {
					if (listener != null)
						listener.mixViewNoAdWillPresent(name);
					return;
				}
				// A second preload of the same name replaces the ad kept before.
				instance.adNetwork.preloaded.put(name, result);
				if (listener != null)
					listener.mixViewPreloadSucceed(name);
			}
		}.start();
	}

	public static void setListener(MIXViewListener listener)
	{
		MIXView.listener = listener;
	}

	static MIXViewListener getListener()
	{
		return listener;
	}

	/**
	 * 广告是否已预加载
	 * @param name 广告名
	 */
	public static boolean adIsReady(String name)
	{
		// True only from a finished preload until findAd takes the ad out; throws
		// NullPointerException before initWithID.
		return instance.adNetwork.preloaded.containsKey(name);
	}

	/**
	 * 展示广告, 正在加载时忽略
	 * @param activity 当前Activity
	 * @param name 广告名
	 */
	public static void showAd(Activity activity, String name)
	{
		// While a load is in progress, further calls are dropped, not queued.
		if (loading)
			return;
		loading = true;
		new AdLoadThread(instance, name).start();
	}

	/**
	 * 结束加载状态
	 */
	void resetState()
	{
		loading = false;
	}
}
