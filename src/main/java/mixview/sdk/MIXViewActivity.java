/*
 * Full-screen page for one MIX ad. showContent stores the HTML in a static field and starts this
 * activity from MIXView.activity, and onCreate loads that HTML into a WebView. onCreate stores the
 * instance in activity, so the static handleAction, openUrl and finishInstall act on the ad shown
 * last. Every tapped link is held back, reported as a click and confirmed in a dialog. Closing by
 * any path goes through finish, which tells the listener.
 */
package mixview.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 展示广告的Activity
 */
public class MIXViewActivity extends Activity
{
	/**
	 * 正在展示的MIXViewActivity
	 */
	static MIXViewActivity activity;
	static String adName;
	static String imageUrl;
	static String title;
	static String clickUrl;
	static String type;
	static String extra;
	/**
	 * 广告内容(html)
	 */
	private static String content;

	/**
	 * 展示广告内容
	 * @param content 广告内容(html)
	 */
	static void showContent(String content)
	{
		MIXViewActivity.content = content;
		MIXView.activity.startActivity(new Intent(MIXView.activity, MIXViewActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		WebView webView = new WebView(this);
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true keeps the WebView from loading the link itself, so every
				// navigation goes through showLink.
				showLink(url);
				return true;
			}
		});
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		setContentView(webView);
		if (extra != null)
			new ImpressionThread(extra).start();
		// Auto-close: a timeout of 5 posts finish after 5000 ms, and 0 or less never closes. The
		// 1000L keeps the multiplication in long.
		if (MIXView.timeout > 0) {
			webView.postDelayed(new Runnable() {
				@Override
				public void run()
				{
					finish();
				}
			}, MIXView.timeout * 1000L);
		}
	}

	/**
	 * 用户点击广告中的链接
	 * @param link 链接
	 */
	private void showLink(String link)
	{
		if (MIXView.getListener() != null)
			MIXView.getListener().mixViewDidClickedAd(adName);
		// The click is reported on the tap, before a dialog button is chosen and whichever one is.
		if (clickUrl != null)
			new LogThread(clickUrl).start();
		// The confirm uses ActionClickListener only for type "download"; any other type, including
		// null, gets UrlOpenClickListener.
		new AlertDialog.Builder(this).setTitle(title)
		.setPositiveButton("确定", "download".equals(type) ? new ActionClickListener(link) : new UrlOpenClickListener(link))
		.setNegativeButton("取消", new DismissClickListener())
		.show();
	}

	@Override
	public void finish()
	{
		// Every finish, whether from the timeout, the dialogs or openUrl, reports mixViewDidClosed
		// with the static adName.
		super.finish();
		if (MIXView.getListener() != null)
			MIXView.getListener().mixViewDidClosed(adName);
	}

	/**
	 * 下载
	 * @param action 下载url
	 */
	static void handleAction(String action)
	{
		new DownloadTask(activity).execute(action);
	}

	/**
	 * 用浏览器打开url, 关闭广告
	 * @param url url
	 */
	static void openUrl(String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		activity.finish();
	}

	/**
	 * 安装结束, 关闭广告
	 */
	static void finishInstall()
	{
		activity.finish();
	}
}
