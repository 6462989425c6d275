/*
 * Writes every SDK message to android.util.Log at info level under the tag MIXSDK, which the tests
 * search.
 */
package mixview.sdk;

import android.util.Log;

final class Logger
{
	/**
	 * 输出日志
	 * @param message 日志
	 */
	static void log(String message)
	{
		Log.i("MIXSDK", message);
	}
}
