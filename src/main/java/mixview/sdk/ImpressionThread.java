/*
 * Reports one ad impression off the UI thread. It URL-decodes the stored URL, appends screen
 * width, height, OS language and OS version, and sends the result with AdNetwork.sendLog. It then
 * calls mixViewDidShowAd for MIXViewActivity.adName, or mixViewDidFailtoShowAd if decoding throws.
 */
package mixview.sdk;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

final class ImpressionThread extends Thread
{
	/**
	 * impression的编码url
	 */
	private final String encodedUrl;

	/**
	 * 构造ImpressionThread实例
	 * @param encodedUrl impression的编码url
	 */
	ImpressionThread(String encodedUrl)
	{
		this.encodedUrl = encodedUrl;
	}

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run()
	{
		try {
			String decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8");
			StringBuilder sb = new StringBuilder();
			if (decodedUrl != null) {
				// Each parameter starts with &, so they extend a query the decoded URL already
				// carries. The + that URLEncoder writes for a space is turned into %20, so a
				// language value "en US" is sent as en%20US.
				sb.append(decodedUrl)
				.append("&width=" + AdNetwork.getWidth())
				.append("&height=" + AdNetwork.getHeight())
				.append("&os_lang=" + URLEncoder.encode(AdNetwork.getLanguage()).replaceAll("\\+", "%20"))
				.append("&os_ver=" + URLEncoder.encode(Build.VERSION.RELEASE).replaceAll("\\+", "%20"));
				AdNetwork.sendLog(sb.toString());
				if (MIXView.getListener() != null)
					MIXView.getListener().mixViewDidShowAd(MIXViewActivity.adName);
				Logger.log("impression successful.");
			}
		} catch (UnsupportedEncodingException e) {
			if (MIXView.getListener() != null)
				MIXView.getListener().mixViewDidFailtoShowAd(MIXViewActivity.adName);
		}
	}
}
