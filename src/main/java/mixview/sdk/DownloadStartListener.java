/*
 * WebView download listener. On each download it shows a short toast on MIXViewActivity.activity
 * and starts a new DownloadTask, built with the stored context, passing only the URL. The user
 * agent, content disposition, MIME type and length are ignored.
 */
package mixview.sdk;

import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

final class DownloadStartListener
implements DownloadListener
{
	/**
	 * 当前Activity的context
	 */
	private final Context context;

	/**
	 * 构造DownloadStartListener实例
	 * @param context 当前Activity的context
	 */
	DownloadStartListener(Context context)
	{
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.webkit.DownloadListener#onDownloadStart(java.lang.String, java.lang.String, java.lang.String, java.lang.String, long)
	 */
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		Toast.makeText(MIXViewActivity.activity, "\u5bee?\u6fee?\u6d93?\u675e?...", Toast.LENGTH_SHORT).show();
		DownloadTask task = new DownloadTask(context);
		task.execute(url);
	}
}
