/*
 * Fetches MIX ads with plain HTTP GET and keeps the preloaded ones. requestAd asks the ad server
 * for one named ad and maps its JSON onto an AdResult. A preload stores that result in preloaded,
 * and findAd later takes it out once, falling back to a fresh request. get is the shared GET
 * helper, which DownloadTask also uses. The size helpers read the activity stored by
 * MIXView.initWithID, so that call must come first.
 */
package mixview.sdk;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Owned by the single MIXView instance; preloaded is package-visible so that MIXView.preloadAd can
 * store results into it from its own thread.
 */
final class AdNetwork
{
	/**
	 * 应用ID
	 */
	private final String appId;
	/**
	 * 预加载的广告, 以广告名为键
	 */
	final Map<String, AdResult> preloaded = new ConcurrentHashMap<String, AdResult>();

	/**
	 * 构造AdNetwork实例
	 * @param appId 应用ID
	 */
	AdNetwork(String appId)
	{
		this.appId = appId;
	}

	/**
	 * 取出预加载的广告, 没有时向服务器请求
	 * @param name 广告名
	 * @return 广告, 没有或失败时为null
	 */
	AdResult findAd(String name)
	{
		// remove, not get, so each preloaded ad is handed out at most once and the next call for
		// that name goes to the server again. A null name throws NullPointerException here, before
		// the try, since ConcurrentHashMap takes no null keys.
		AdResult result = preloaded.remove(name);
		if (result != null)
			return result;
		try {
			return requestAd(name);
		} catch (Exception e) {
			// Any failure, network or JSON, becomes null, so callers cannot tell it apart from a
			// server that had no ad.
			Logger.log("request ad failed: " + e);
			return null;
		}
	}

	/**
	 * 向服务器请求广告
	 * @param name 广告名
	 * @return 广告, 服务器没有广告时为null
	 */
	AdResult requestAd(String name) throws Exception
	{
		// The app id and name are URL-encoded into the query, e.g. app YOUR_MIX_APP_ID and name
		// default give ad?app=YOUR_MIX_APP_ID&name=default. An error status or a body that is not
		// a JSON object throws out to the caller.
		JSONObject json = new JSONObject(new String(get("http://ad.mixview.example/ad?app="
				+ URLEncoder.encode(appId, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")), StandardCharsets.UTF_8));
		// optString gives an empty string for a missing content, so no content and empty content
		// both mean no ad.
		if (json.optString("content").isEmpty())
			return null;
		AdResult result = new AdResult();
		result.content = json.getString("content");
		// Optional fields stay null when absent rather than becoming empty strings.
		result.imageUrl = json.optString("imageUrl", null);
		result.title = json.optString("title", null);
		result.clickUrl = json.optString("clickUrl", null);
		result.type = json.optString("type", null);
		result.extra = json.optString("extra", null);
		// A missing timeout gives 0, which means the ad does not close by itself.
		result.timeout = json.optInt("timeout");
		return result;
	}

	/**
	 * GET请求
	 * @param url url
	 * @return 应答内容
	 */
	static byte[] get(String url) throws IOException
	{
		// For an http URL, a status of 400 or above throws IOException here instead of returning
		// the error body; a good body is read whole into memory.
		InputStream in = new URL(url).openStream();
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/**
	 * 上报事件
	 * @param url 上报url
	 */
	static void sendLog(String url)
	{
		// The answer is read and thrown away. Only IOException, which includes a malformed URL, is
		// caught and logged; other exceptions reach the caller.
		try {
			get(url);
		} catch (IOException e) {
			Logger.log("send log failed: " + url);
		}
	}

	/**
	 * Screen size in pixels of the activity given to MIXView.initWithID; before that call
	 * MIXView.activity is null and both methods throw NullPointerException.
	 */
	static int getWidth()
	{
		return MIXView.activity.getResources().getDisplayMetrics().widthPixels;
	}

	static int getHeight()
	{
		return MIXView.activity.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Language code of the JVM default locale, e.g. "en" for Locale.UK and "zh" for Locale.TAIWAN.
	 */
	static String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}
}
