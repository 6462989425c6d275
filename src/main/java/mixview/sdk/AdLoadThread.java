/*
 * Fetches the named ad off the UI thread through MIXView.instance.adNetwork. It copies the
 * result's fields into MIXViewActivity and MIXView statics, then posts an AdDisplayRunnable to the
 * UI thread of MIXView.activity.
 */
package mixview.sdk;

final class AdLoadThread extends Thread
{
	/**
	 * MIXView实例
	 */
	MIXView view;
	/**
	 * 请求广告名
	 */
	private final String adName;

	/**
	 * 构造AdLoadThread实例
	 * @param view MIXView实例
	 * @param adName 请求广告名
	 */
	AdLoadThread(MIXView view, String adName)
	{
		this.view = view;
		this.adName = adName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		AdResult result = MIXView.instance.adNetwork.findAd(adName);
		// A missing result or missing content calls mixViewDidFailtoShowAd when a listener is set,
		// and clears MIXView.loading before returning.
		if ((result == null) || (result.content == null)) {
			if (MIXView.getListener() != null)
				MIXView.getListener().mixViewDidFailtoShowAd(adName);
			MIXView.loading = false;
			return;
		}
		// These statics are written before the post, so the runnable and MIXViewActivity read this
		// ad's values.
		MIXViewActivity.imageUrl = result.imageUrl;
		MIXViewActivity.adName = adName;
		MIXViewActivity.title = result.title;
		MIXViewActivity.clickUrl = result.clickUrl;
		MIXViewActivity.type = result.type;
		MIXViewActivity.extra = result.extra;
		MIXView.timeout = result.timeout;
		MIXView.activity.runOnUiThread(new AdDisplayRunnable(this, result));
	}
}
