/*
 * Dialog button listener for declining an install: it dismisses the dialog, logs the apk name and
 * calls MIXViewActivity.finishInstall. The activity passed to the constructor is not kept.
 */
package mixview.sdk;

import android.content.DialogInterface;

final class InstallCancelListener
implements DialogInterface.OnClickListener
{
	/**
	 * 应用程序名
	 */
	private final String apkName;

	/**
	 * 构造InstallCancelListener实例
	 * @param activity MIXViewActivity实例
	 * @param apkName 应用程序名
	 */
	InstallCancelListener(MIXViewActivity activity, String apkName)
	{
		this.apkName = apkName;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		Logger.log("cancel to install :" + apkName);
		MIXViewActivity.finishInstall();
	}
}
