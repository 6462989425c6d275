/*
 * Tests the MIX interstitial as the game uses it. Each test answers the /ad path with a JSON body
 * built by ad, starts mine, switches Base to the guohead fullscreen provider, waits for the
 * preload request and then calls Base.and_ShowInterstitialAd. Robolectric only records the intent
 * that would start MIXViewActivity, so show builds the activity from that intent. tap calls the
 * WebView client directly, and click presses dialog buttons and idles so the download and install
 * steps run.
 */
package mixview.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.fentavik.miner.GameHost;

import com.fentavik.Base;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

/** The "guohead" interstitial, shown through Base as the engine asks for it, after mine has started. */
@RunWith(RobolectricTestRunner.class)
public class MIXViewTest {
	/**
	 * Single quotes keep the HTML valid inside the JSON string that ad builds, with no escaping.
	 */
	private static final String CONTENT = "<a href='http://games.example/page'>play</a>";
	/**
	 * Sent in the ad's extra field URL-encoded; the request expected back is this URL decoded,
	 * with device fields appended.
	 */
	private static final String IMPRESSION = "http://ad.mixview.example/impression?id=7";
	private static final String CLICK = "http://ad.mixview.example/click?id=7";
	private static final String APK = "http://ad.mixview.example/apps/miner2.apk";
	private StubServer server;

	@Before
	public void resetServer() throws Exception {
		server = GameHost.server();
		server.answer("/deploy/aac.php", null);
		server.requests.clear();
		// The flag is static, and a show in an earlier test may have left it set, which would make
		// showAd ignore every call.
		MIXView.loading = false;
	}

	@Test
	public void keptAdOpensWithItsContentAndReportsTheImpression() throws Exception {
		start(ad("web"));
		// Waits for the preload to land in AdNetwork.preloaded, so the show can use it.
		GameHost.waitFor("the preloaded ad", () -> MIXView.adIsReady("default"));
		// Cleared so the checks below see only requests made by the show.
		server.requests.clear();
		WebView web = webView(show());
		assertEquals(CONTENT, shadowOf(web).getLastLoadDataWithBaseURL().data);
		// \Q...\E takes the impression URL literally; width and height must be digits and os_lang
		// must be en under the JVM default locale.
		GameHost.waitFor("the impression report", () -> server.requests.stream().anyMatch(
				uri -> uri.matches("\\Q" + IMPRESSION + "\\E&width=\\d+&height=\\d+&os_lang=en&os_ver=\\S+")));
		// No new ad request was made, so the preloaded ad served the show.
		assertFalse(server.requests.stream().anyMatch(uri -> uri.contains("/ad?")));
	}

	@Test
	public void withoutAKeptAdTheAdIsAskedForAndShown() throws Exception {
		start(null);
		// With a null answer the preload fails and logs under MIXSDK; only then is an ad body
		// served, so the show must fetch it.
		GameHost.waitFor("the failed preload", () -> ShadowLog.getLogsForTag("MIXSDK").stream().anyMatch(log -> log.msg.startsWith("preload failed")));
		server.answer("/ad", ad("web"));
		assertEquals(CONTENT, shadowOf(webView(show())).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void serverWithoutAnAdGivesDidFailtoShowAd() throws Exception {
		start("{}");
		List<String> heard = new CopyOnWriteArrayList<>();
		// A dynamic proxy records every callback as method name plus ad name; for the void
		// callbacks, the handler's boolean return is ignored.
		MIXView.setListener((MIXViewListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MIXViewListener.class },
				(proxy, method, args) -> heard.add(method.getName() + " " + args[0])));
		Base.and_ShowInterstitialAd();
		GameHost.waitFor("the failure", () -> heard.contains("mixViewDidFailtoShowAd default"));
		// After the failure the loading flag is cleared and no MIXViewActivity was started.
		assertFalse(MIXView.loading);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void tappedLinkReportsTheClickAndItsConfirmOpensTheLink() throws Exception {
		start(ad("web"));
		MIXViewActivity activity = show();
		// tap calls shouldOverrideUrlLoading itself, which shows the confirm dialog and sends the
		// click report.
		AlertDialog dialog = tap(activity, "http://games.example/page");
		GameHost.waitFor("the click report", () -> server.requests.contains(CLICK));
		assertEquals("New game", shadowOf(dialog).getTitle().toString());
		// For a web-type ad, the confirm opens the link with a browser intent and finishes the ad.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("http://games.example/page"), opened.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadAdInstallsTheApkOnConfirmAndClosesOnCancel() throws Exception {
		// The APK path answers the body "APK", which must come back as the saved file's contents.
		server.answer("/apps/miner2.apk", "APK");
		start(ad("download"));
		MIXViewActivity activity = show();
		click(installDialog(activity), AlertDialog.BUTTON_POSITIVE);
		Intent install = shadowOf(activity).getNextStartedActivity();
		// The install intent carries the APK MIME type and points at the file that DownloadTask
		// saved.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("APK", Files.readString(new File(install.getData().getPath()).toPath()));
		assertTrue(activity.isFinishing());

		// A second show of the same ad; this time cancelling the install dialog finishes the
		// activity without starting anything.
		activity = show();
		click(installDialog(activity), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles after the click so the work the button posted runs before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String ad(String type) {
		// The type value lands in AdResult.type, so "download" makes the link's confirm download.
		// extra uses the platform-default URLEncoder.encode.
		return "{\"content\":\"" + CONTENT + "\",\"title\":\"New game\",\"clickUrl\":\"" + CLICK + "\",\"type\":\"" + type
				+ "\",\"extra\":\"" + URLEncoder.encode(IMPRESSION) + "\"}";
	}

	/** Starts the game with the ad server answering this body, or 404 for null, and lets Fadgh's preload ask it. */
	private void start(String adBody) throws Exception {
		server.answer("/ad", adBody);
		GameHost.start();
		// Set after start so that Base uses the guohead provider for interstitials; the wait then
		// confirms the preload reached the server.
		Base.config_fullscreen = "guohead";
		GameHost.waitFor("the preload request", () -> server.requests.stream().anyMatch(uri -> uri.contains("/ad?")));
	}

	/** Asks for the interstitial as the engine does, and opens the MIXViewActivity that it starts. */
	private static MIXViewActivity show() throws Exception {
		Base.and_ShowInterstitialAd();
		// A one-element array, because the lambda cannot assign a local variable; it keeps the
		// intent that the wait took off the queue.
		Intent[] started = new Intent[1];
		GameHost.waitFor("MIXViewActivity", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(MIXViewActivity.class.getName(), started[0].getComponent().getClassName());
		// Robolectric does not launch activities by itself, so the recorded intent is used here to
		// build and set up MIXViewActivity.
		return Robolectric.buildActivity(MIXViewActivity.class, started[0]).setup().get();
	}

	private static WebView webView(MIXViewActivity activity) {
		// The WebView is the only view given to setContentView, so it is child 0 of the content
		// view.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static AlertDialog tap(MIXViewActivity activity, String link) {
		WebView web = webView(activity);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		// The dialog that showLink just built is the latest alert dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the download link and confirms it; returns the install dialog once the APK is in. */
	private static AlertDialog installDialog(MIXViewActivity activity) throws Exception {
		// Confirming the link starts DownloadTask. The wait lasts until its install dialog, titled
		// with the file name miner2.apk, is the latest.
		click(tap(activity, APK), AlertDialog.BUTTON_POSITIVE);
		GameHost.waitFor("the install dialog", () -> "miner2.apk".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
