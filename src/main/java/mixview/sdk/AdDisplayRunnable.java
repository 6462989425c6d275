/*
 * AdLoadThread posts this to the UI thread. It passes the loaded content to
 * MIXViewActivity.showContent, and only then calls resetState on the loader's MIXView.
 */
package mixview.sdk;

final class AdDisplayRunnable implements Runnable
{
	/**
	 * AdLoadThread实例
	 */
	private AdLoadThread loader;
	/**
	 * 广告请求结果
	 */
	private final AdResult adResult;

	/**
	 * 构造AdDisplayRunnable实例
	 * @param loader AdLoadThread实例
	 * @param adResult 广告请求结果
	 */
	AdDisplayRunnable(AdLoadThread loader, AdResult adResult)
	{
		this.loader = loader;
		this.adResult = adResult;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run()
	{
		MIXViewActivity.showContent(adResult.content);
		loader.view.resetState();
	}
}
