/*
 * Dialog button listener for accepting an install. It dismisses the dialog and logs the apk name.
 * It then starts an ACTION_VIEW intent for the downloaded apk file through the stored activity,
 * and calls MIXViewActivity.finishInstall last.
 */
package mixview.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallConfirmListener
implements DialogInterface.OnClickListener
{
	/**
	 * MIXViewActivity实例
	 */
	private MIXViewActivity activity;
	/**
	 * apk名
	 */
	private final String apkName;
	/**
	 * 下载到本地的安装文件
	 */
	private final File apkFile;

	/**
	 * 构造InstallConfirmListener实例
	 * @param activity MIXViewActivity实例
	 * @param apkName apk名
	 * @param apkFile apk文件
	 */
	InstallConfirmListener(MIXViewActivity activity, String apkName, File apkFile)
	{
		this.activity = activity;
		this.apkName = apkName;
		this.apkFile = apkFile;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		Logger.log("ready to install :" + apkName);
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK opens the target activity in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);

		// Pairing the file URI with the package-archive MIME type lets the system route the file
		// to the package installer.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

		activity.startActivity(intent);
		MIXViewActivity.finishInstall();
	}
}
