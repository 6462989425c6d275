/*
 * Runs the game by hand from system properties. It points the stub server's config and ad paths at
 * files, starts mine and waits for Base's config. It then invokes the listed Fentavik methods by
 * reflection, letting the main looper run a fixed 1.5 seconds after each. Last it prints the
 * banner state, the latest dialog, newly started activities, the latest toast and whether the game
 * is finishing.
 */
package cn.fentavik.miner;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fentavik.Base;
import com.fentavik.Fentavik;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The start, outside the default test run: serves -Dconfig (and -Dad, a MIX ad) from the stand-in
 * servers, starts mine under Robolectric, waits for the config that Base's Timer loads, then calls
 * the Fentavik methods named in -Dcalls as the engine would, printing what the player sees after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		StubServer server = GameHost.server();
		// -Dconfig is required: without it Paths.get(null) throws NullPointerException.
		server.answer("/deploy/aac.php", Files.readString(Paths.get(System.getProperty("config"))));
		if (System.getProperty("ad") != null) {
			server.answer("/ad", Files.readString(Paths.get(System.getProperty("ad"))));
		}
		mine game = GameHost.start().get();
		// GameHost.start empties both fields, so this waits until the config sets at least one of
		// them; a config that sets neither times out after ten seconds.
		GameHost.waitFor("the config", () -> !Base.config_ad.isEmpty() || !Base.config_fullscreen.isEmpty());
		settle("the banner");
		System.out.println("config: Ad=" + Base.config_ad + " fullscreenAd=" + Base.config_fullscreen);
		// The default is empty, and "".split gives one blank entry, which is skipped, so no
		// -Dcalls means no calls.
		for (String call : System.getProperty("calls", "").split(",")) {
			if (call.isBlank()) {
				continue;
			}
			// Only public no-argument methods match, and invoke(null) needs them static. An
			// unknown name throws NoSuchMethodException and ends the run. E.g. -Dcalls=c2d_showAd,
			// c2d_hideAd calls those two in order, since each name is trimmed.
			Method method = Fentavik.class.getMethod(call.trim());
			Object result = method.invoke(null);
			settle(call);
			// Void methods print just the call; others add their value, e.g. "> c2d_getLanguage
			// returned 1".
			System.out.println("> " + call + (method.getReturnType() == void.class ? "" : " returned " + result));
			show(game);
		}
	}

	/** Runs the main looper for a while, so that what the call set off can finish. */
	private static void settle(String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 1500;
		// The condition is only the clock, so waitFor just idles the looper for 1500 ms and never
		// reaches its 10000 ms limit.
		GameHost.waitFor(what, () -> System.currentTimeMillis() > end);
	}

	private static void show(mine game) {
		View banner = Base.mRelativeLayout;
		// Counted as shown only while attached to a parent and VISIBLE.
		System.out.println("  banner: " + (banner.getParent() != null && banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + (dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage()
					: shadowOf(dialog).getTitle()));
		}
		// Each getNextStartedActivity removes the intent it returns, so this drains the queue and
		// prints every started activity once.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			System.out.println("  started: " + intent.toUri(0));
		}
		// This can still be a toast from an earlier call, and it is null if no toast was ever
		// shown.
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("  game finishing: " + game.isFinishing());
	}
}
