/*
 * Downloads an APK from an ad's link into the app's cache directory on AsyncTask's background
 * thread. Back on the main thread it asks whether to install the file; a failed download just
 * closes the ad through MIXViewActivity.finishInstall.
 */
package mixview.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

final class DownloadTask extends AsyncTask<String, Void, File>
{
	/**
	 * 当前Activity的context
	 */
	private final Context context;
	/**
	 * apk名
	 */
	private String apkName;

	/**
	 * 构造DownloadTask实例
	 * @param context 当前Activity的context
	 */
	DownloadTask(Context context)
	{
		this.context = context;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
	 */
	@Override
	protected File doInBackground(String... urls)
	{
		// The file is named after the URL's last path segment, e.g. .../apps/miner2.apk gives
		// miner2.apk, and an earlier file of that name is overwritten. A URL with no path segment
		// gives null, File then throws, and the catch turns that into a null result.
		apkName = Uri.parse(urls[0]).getLastPathSegment();
		File file = new File(context.getCacheDir(), apkName);
		try {
			// The file is opened before the download starts, so a failed get leaves an empty file
			// behind while still returning null.
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(AdNetwork.get(urls[0]));
			} finally {
				out.close();
			}
			return file;
		} catch (Exception e) {
			Logger.log("download failed: " + urls[0] + " " + e);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(File file)
	{
		if (file == null) {
			MIXViewActivity.finishInstall();
			return;
		}
		// The dialog is built on MIXViewActivity.activity, the ad shown last, not on the context
		// passed to the constructor.
		new AlertDialog.Builder(MIXViewActivity.activity).setTitle(apkName).setMessage("下载完成, 是否安装?")
		.setPositiveButton("安装", new InstallConfirmListener(MIXViewActivity.activity, apkName, file))
		.setNegativeButton("取消", new InstallCancelListener(MIXViewActivity.activity, apkName))
		.show();
	}
}
