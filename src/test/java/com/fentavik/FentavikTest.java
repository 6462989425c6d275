/*
 * Tests Base and the Fentavik calls against a freshly started mine for each test, with StubServer
 * answering the config and ad paths. Each test sets the server's answers or writes Base's static
 * config fields directly. It then calls Fentavik methods or sends to Base.config_handler and
 * drives the main looper. The outcome is read from Robolectric shadows: logs by tag, dialogs,
 * toasts, started intents and recorded request URLs.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.fentavik.miner.GameHost;
import cn.fentavik.miner.R;
import cn.fentavik.miner.mine;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The engine's calls into Fentavik, and what Base does for them, with mine started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class FentavikTest {
	/**
	 * Path of the config request; configRequests filters the recorded URLs by it.
	 */
	private static final String CONFIG = "/deploy/aac.php";
	private StubServer server;
	private mine game;

	@Before
	public void startGame() throws Exception {
		server = GameHost.server();
		// The shared server keeps answers from the test before, so both paths are reset to null
		// and the request log is emptied before the game starts.
		server.answer(CONFIG, null);
		server.answer("/ad", null);
		server.requests.clear();
		game = GameHost.start().get();
	}

	@Test
	public void startSetsUpBaseEachProviderAndTheGlView() throws Exception {
		assertSame(game, Base.mActivity);
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Waits rather than asserting at once because the providers finish creating later. The MIX
		// request shows a preload using AdNetwork's URL format, with app YOUR_MIX_APP_ID and name
		// default.
		GameHost.waitFor("each provider's Create", () -> logged("Fad.Create", "Fad.Create") && Base.esad.ad != null
				&& server.requests.contains("http://ad.mixview.example/ad?app=YOUR_MIX_APP_ID&name=default"));
	}

	@Test
	public void channelIsReportedToFlurryOnTheFirstStartOnly() throws Exception {
		// A second start in the same test; still exactly one logEvent may be logged.
		GameHost.start();
		List<String> events = ShadowLog.getLogsForTag("FlurryAgent").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith("logEvent")).collect(Collectors.toList());
		// The two spaces come from the Flurry stub writing "logEvent " + id + " " + parameters, so
		// the event id itself ends in a space.
		assertEquals(List.of("logEvent Channel info  {Game Channel ID=" + game.getString(R.string.channel_id) + "}"), events);
	}

	@Test
	public void timerReloadsTheConfigWithTheGameInfoAndCreatesTheBannerOnce() throws Exception {
		// Set after start, so the banner can only come from the config being fetched again; the
		// test waits for it instead of restarting.
		server.answer(CONFIG, "{\"Ad\":\"admob\",\"fullscreenAd\":\"easou\"}");
		GameHost.waitFor("the admob banner", () -> Base.mRelativeLayout.getChildCount() == 1);
		assertTrue(Base.mRelativeLayout.getChildAt(0) instanceof AdView);
		assertEquals("easou", Base.config_fullscreen);
		// The query lists package_name, version_number, code_number and channel_code, each
		// followed by &, so it ends in a trailing &.
		assertEquals("http://config.games.example/deploy/aac.php?package_name=cn.fentavik.miner&version_number=1.0"
				+ "&code_number=1&channel_code=example&", configRequests().get(0));

		server.answer(CONFIG, "{\"Ad\":\"easou\"}");
		// Asks the handler to load the config again without waiting for the Timer. The log line
		// shows that a second banner creation was refused.
		Base.config_handler.sendEmptyMessage(1);
		GameHost.waitFor("the second config", () -> logged("guohead_banner", "try to create banner, but it's already created"));
		// Idles once more so that anything the handler posted has run before the checks.
		idle();
		assertEquals("easou", Base.config_ad);
		// Still one child: the banner built for the first config stays and is not replaced.
		assertEquals(1, Base.mRelativeLayout.getChildCount());
	}

	@Test
	public void reloadKeepsTheConfigOnABodyThatIsNotJsonAndAsksNothingOffline() throws Exception {
		// Seeded so the test can show that neither the bad body nor the offline attempt overwrites
		// it.
		Base.config_fullscreen = "admob";
		server.answer(CONFIG, "not json");
		Base.config_handler.sendEmptyMessage(1);
		GameHost.waitFor("the failed parse", () -> logged("Parser", "parse failed"));

		GameHost.goOffline();
		Thread.sleep(300); // lets requests already sent land first
		server.requests.clear();
		Base.config_handler.sendEmptyMessage(1);
		idle();
		assertTrue(logged("Parser", "no internet connection"));
		// The sleep gives any request wrongly sent while offline time to be recorded before the
		// empty check.
		Thread.sleep(300);
		assertEquals(List.of(), configRequests());
		assertEquals("admob", Base.config_fullscreen);
	}

	@Test
	public void showAdShowsTheBannerOnceAProviderIsConfiguredAndHideAdHidesIt() {
		// Hide, then show with no provider configured: the banner stays GONE, so showing needs
		// config_ad to be set.
		Fentavik.c2d_hideAd();
		Fentavik.c2d_showAd();
		assertEquals(View.GONE, Base.mRelativeLayout.getVisibility());
		Base.config_ad = "admob";
		Fentavik.c2d_showAd();
		assertEquals(View.VISIBLE, Base.mRelativeLayout.getVisibility());
		Fentavik.c2d_hideAd();
		assertEquals(View.GONE, Base.mRelativeLayout.getVisibility());
	}

	@Test
	public void interstitialComesFromTheConfiguredProvider() throws Exception {
		// The titles checked come from the stub interstitials, e.g. the Easou stub titles its
		// Dialog "Easou interstitial".
		Base.config_fullscreen = "admob";
		Fentavik.c2d_ShowInterstitialAd();
		GameHost.waitFor("the AdMob interstitial", () -> "AdMob interstitial".equals(latestDialogTitle()));
		Base.config_fullscreen = "easou";
		Fentavik.c2d_ShowInterstitialAd();
		GameHost.waitFor("the Easou interstitial", () -> "Easou interstitial".equals(latestDialogTitle()));
	}

	@Test
	public void admobInterstitialOfflineToastsTheFailure() {
		// Offline before the call, so the AdMob load fails and the toast carries that failure
		// text.
		GameHost.goOffline();
		Base.config_fullscreen = "admob";
		Fentavik.c2d_ShowInterstitialAd();
		idle();
		assertEquals("onAdFailedToLoad (Network Error)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moregamesOpensTheGamesPage() {
		Fentavik.c2d_moregames();
		idle();
		// The link opens through an ACTION_VIEW intent started by the game activity and read back
		// from its shadow.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://games.example"), intent.getData());
	}

	@Test
	public void getLanguageIsOneForChineseOnly() {
		// The default locale is JVM-wide, so it is restored in finally; MIXViewTest, for one,
		// expects os_lang=en.
		Locale saved = Locale.getDefault();
		try {
			// TAIWAN is a Chinese locale (zh) and gives 1; UK (en) gives 2.
			Locale.setDefault(Locale.TAIWAN);
			assertEquals(1, Fentavik.c2d_getLanguage());
			Locale.setDefault(Locale.UK);
			assertEquals(2, Fentavik.c2d_getLanguage());
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	public void goShareShowsTheNotSupportedAlert() {
		Fentavik.c2d_goShare();
		idle();
		assertEquals("the current version doesn't support this feature!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void exitGameAsksFirstAndOnlyItsConfirmFinishesTheGame() {
		// The negative button must leave the game running; only the positive one finishes it.
		Fentavik.c2d_exit_game();
		idle();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您真的要离开了吗？", shadowOf(question).getMessage().toString());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());

		Fentavik.c2d_exit_game();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}

	/**
	 * Runs only the main-looper tasks already due; unlike GameHost.waitFor, it does not wait for
	 * background threads.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag, String msg) {
		// Needs an exact match on the whole message among the logs of that tag.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> msg.equals(log.msg));
	}

	private static String latestDialogTitle() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when there is no dialog or the latest one is no longer showing, so waitFor keeps
		// polling.
		return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getTitle()) : null;
	}

	private List<String> configRequests() {
		// Substring match on the config path, so config requests with any query are counted.
		return server.requests.stream().filter(uri -> uri.contains(CONFIG)).collect(Collectors.toList());
	}
}
