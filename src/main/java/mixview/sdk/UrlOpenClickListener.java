/*
 * Dialog button listener that dismisses its dialog and then passes the URL, fixed when the
 * listener was built, to MIXViewActivity.openUrl.
 */
package mixview.sdk;

import android.content.DialogInterface;

final class UrlOpenClickListener
implements DialogInterface.OnClickListener
{
	/**
	 * url
	 */
	private final String url;

	/**
	 * 构造UrlOpenClickListener实例
	 * @param url url
	 */
	UrlOpenClickListener(String url)
	{
		this.url = url;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		MIXViewActivity.openUrl(url);
	}
}
