// Stand-in for the Umeng analytics SDK (com.umeng.analytics): it writes what it is told to
// android.util.Log under the tag "MobclickAgent", and nothing more.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/**
	 * Only logs; the real call turns on crash reporting.
	 */
	public static void onError(Context context) {
		Log.i(TAG, "onError");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}
}
