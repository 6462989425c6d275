/*
 * Test helper that runs the game activity mine under Robolectric against one StubServer shared by
 * every test in the JVM. start resets the static config that Base keeps between runs. waitFor
 * drives the main looper while polling a condition, and goOffline takes the network away.
 */
package cn.fentavik.miner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fentavik.Base;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** Starts the game as Android does, with the stand-in servers, for the tests and the start. */
public final class GameHost {
	private static StubServer server;

	public static StubServer server() throws IOException {
		// Created once and kept static, so answers and recorded requests carry over between tests
		// unless each test resets them.
		if (server == null) {
			server = new StubServer();
		}
		return server;
	}

	/** Clears the config that Base keeps from a game before, then creates, starts and resumes mine. */
	public static ActivityController<mine> start() throws IOException {
		server();
		Base.config_ad = "";
		Base.config_fullscreen = "";
		Base.banner_created = false;
		// setup() runs create, start, postCreate, resume and visible, as a real launch does.
		return Robolectric.buildActivity(mine.class).setup();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each idle, so a condition already true returns at once
		// without running the looper. Otherwise the loop idles, sleeps 20 ms and checks again
		// until 10000 ms have passed.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Makes the device report no connected network; Robolectric brings the network back for the next test. */
	public static void goOffline() {
		// A null active network is what the Easou stubs' connected check reads as offline.
		shadowOf((ConnectivityManager) Base.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
