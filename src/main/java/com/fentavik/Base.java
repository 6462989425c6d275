/*
 * Holds the app-wide static state that the ad, config and action helpers share: the activity, the
 * banner layout, the ad provider objects and the provider names from the remote config.
 * Constructing Base needs mActivity already set; it builds the layout and provider objects and
 * starts a timer that asks config_handler to reload. ConfigHandler then fills config_ad and
 * config_fullscreen and calls create_banner, after which and_showAd, and_hideAd and
 * and_ShowInterstitialAd act by those names. Helpers that touch the UI go through action_handler
 * or runOnUiThread.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Base {
	public Base() {
		mRelativeLayout = new RelativeLayout(mActivity);

		// All three provider objects are created up front; create_banner and
		// and_ShowInterstitialAd choose among them by name.
		ad = new Fad();
		esad = new Fadeasou();
		ghad = new Fadgh();

		// fixme: we must ensure that, timer task will execute at least once, in
		// order to create banner
		timer.schedule(task, 1000, 1000 * 60 * 5); // 延时1000ms后执行，每5分钟执行一次
	}

	/**
	 * The task first runs 1000 ms after construction, then every 1000*60*5 = 300000 ms (5
	 * minutes). It only posts message 1, and ConfigHandler reloads the config from that message.
	 * mine cancels it when it is destroyed.
	 */
	public Timer timer = new Timer();

	TimerTask task = new TimerTask() {
		public void run() {
			Log.e("Parser", "Timer task start ， reload config");
			// run executes on the Timer's own background thread, so it hands off through the
			// handler rather than doing the work here.
			config_handler.sendEmptyMessage(1);
		}
	};

	// whether we can access to internet
	public static boolean is_can_internet(Activity cont) {
		// Stays false when there is no active network, it is not connected, or the lookup throws.
		boolean netState = false;
		ConnectivityManager connectivity;
		try {
			connectivity = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// 当前网络是连接的
				netState = true;
			}
		} catch (Exception e) {
		}
		return netState;
	}

	// show alert
	public static void android_alert(String title,String message){
		// Building and showing a dialog must happen on the UI thread; ActionHandler calls this
		// from handleMessage.
		AlertDialog.Builder tDialog = new AlertDialog.Builder(mActivity);
		tDialog.setTitle(title);
		tDialog.setMessage(message);
		tDialog.setPositiveButton("确定", null);
		tDialog.show();
	}
	
	// show banner
	public static void and_showAd() {
		// Only makes the layout visible once a banner provider name has been configured.
		if (config_ad != null && config_ad != "" && !config_ad.equals("")) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					mRelativeLayout.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	// show interstitial from the configured provider
	public static void and_ShowInterstitialAd() {
		Log.e("fullscreen", "try to show fullscrenn anyway");

		// If config_fullscreen is empty or names none of these three, no branch runs and nothing
		// is shown.
		if (config_fullscreen.equals("guohead")) {
			ghad.gh_ShowInterstitialAd();
		}
		if (config_fullscreen.equals("easou")) {
			esad.and_ShowInterstitialAd();
		}
		if (config_fullscreen.equals("admob")) {
			ad.android_ShowInterstitialAd();
		}
	}

	// hide banner
	public static void and_hideAd() {
		if (mRelativeLayout != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// GONE rather than INVISIBLE, so the hidden layout also takes no space.
					mRelativeLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	// create banner
	public static boolean banner_created = false;

	/**
	 * Runs at most once per process: the flag is set even when config_ad names neither known
	 * provider, so a later config with another provider creates no banner.
	 */
	public static void create_banner() {
		if (banner_created) {
			Log.e("guohead_banner", "try to create banner, but it's already created");
			return;
		}

		if (banner_created == false) {

			if (config_ad.equals("admob")) {
				Log.e("Admob_banner", "create_banner()");
				ad.android_showAd();
			}
			if (config_ad.equals("easou")) {
				Log.e("easou_banner", "create_banner()");
				esad.and_showAd();
			}
			banner_created = true;
		}
	}

	// share
	public static boolean and_canShare() {
		// Sharing is reported as unavailable, and andoid_share only shows a not-supported alert.
		return false;
	}

	public static Fad ad;
	public static Fadeasou esad;
	public static Fadgh ghad;

	/**
	 * Empty until the remote config supplies a non-empty value; empty means no provider.
	 */
	public static String config_ad = "";
	public static String config_fullscreen = "";

	/**
	 * Null until a Base is constructed; and_hideAd does nothing while it is null.
	 */
	public static RelativeLayout mRelativeLayout;
	/**
	 * action_handler codes: 0 shows the share alert, 1 opens the games page, 2 asks before exit.
	 * config_handler code 1 reloads the config.
	 */
	public static Handler action_handler = new ActionHandler();
	/**
	 * Both handlers are created during class initialisation, so they bind to the looper of the
	 * thread that first touches Base, which must have one.
	 */
	public static Handler config_handler = new ConfigHandler();

	public static int android_getLanguage() {
		String lan = Locale.getDefault().getLanguage();
		Log.e("lan", "lan:" + lan);
		// Example: a default locale of zh-CN has language zh and returns 1; en-US has en and
		// returns 2.
		return lan.equals("zh") ? 1 : 2; // 1 CHINESE 2 OTHER
	}

	/**
	 * Must be assigned before Base is constructed or any helper is called, since almost every
	 * method here dereferences it.
	 */
	public static Activity mActivity;

	// 打开网页
	public static void android_moreGame() {
		// Unlike and_mGames, this starts the browser directly on the calling thread instead of
		// through action_handler.
		Uri uri = Uri.parse("http://games.example");
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		mActivity.startActivity(in);
	}

	/**
	 * Posting code 1 makes this callable from any thread, since the intent then starts on
	 * action_handler's thread.
	 */
	public static void and_mGames() {
		// 发送消息
		action_handler.sendEmptyMessage(1);
	}

	/**
	 * Posts code 2; the activity only finishes if the user confirms the dialog.
	 */
	public static void and_exitGame() {
		// 发送消息
		action_handler.sendEmptyMessage(2);
	}

	public static String android_get_game_version() {
		String version = "";
		try {
			String v = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
			if (v != null && !v.equals("")) {
				// Splits on literal dots and rejoins with dots, so 1.2.3 stays 1.2.3 while 1.2.
				// becomes 1.2 because split drops trailing empty parts; a name without dots is
				// kept whole.
				String[] sv = v.split("\\.");
				for (int i = 0; i < sv.length; i++) {
					version += sv[i];
					if (i < sv.length - 1) {
						version += ".";
					}
				}
			}
		} catch (Exception e) {
		}
		if (version == null) {
			return "";
		}
		if (version.equals("")) {
			return "";
		}
		return version;
	}

	public static String android_get_game_code() {
		String version = "";
		try {
			// Appending an empty string turns the int versionCode into text, so 12 becomes "12";
			// any failure leaves the empty string.
			version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode + "";
		} catch (Exception e) {
		}
		if (version == null) {
			return "";
		}
		if (version.equals("")) {
			return "";
		}
		return version;
	}

	/**
	 * 获取友盟渠道号
	 * 
	 * @return
	 */
	public static String android_get_umeng_channel() {
		String v = "";
		try {
			ApplicationInfo info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, which throws and yields an
			// empty result; a missing key returns null, which also becomes empty.
			v = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
		}
		if (v == null) {
			return "";
		}
		if (v.equals("")) {
			return "";
		}
		return v;
	}

	/**
	 * Reads the whole GET response body into memory in 10 KB chunks with a 10 s connect timeout,
	 * decodes it with the platform default charset, and returns null on any exception.
	 */
	public static String getData(Context cont, String path) {
		String result = "";
		HttpURLConnection conn = null;
		try {
			URL url = new URL(path);

			ByteArrayOutputStream outstream = new ByteArrayOutputStream();
			byte[] data = new byte[10 * 1024];

			conn = (HttpURLConnection) url.openConnection();// 连接
			conn.setConnectTimeout(10 * 1000);// 设置超时
			conn.setRequestMethod("GET");// 请求方式
			InputStream is = conn.getInputStream();// 输入流
			if (conn.getConnectTimeout() <= 10000) {
				while (true) {
					int len = is.read(data);
					if (len == -1) {
						break;
					}
					outstream.write(data, 0, len);
				}
				is.close();
				result = new String(outstream.toByteArray());
			} else {
				result = "0";
			}
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, releasing the connection before the result is
				// returned.
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * 分享服务
	 */
	public static void andoid_share() {
		// 发送消息
		action_handler.sendEmptyMessage(0);
	}
}
