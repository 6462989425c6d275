/*
 * Turns message codes posted by Base's helpers into UI work on this handler's thread, using
 * Base.mActivity for every dialog and intent, so it must be set before a message arrives.
 */
package com.fentavik;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * 用于Handler线程间通信
 */
class ActionHandler extends Handler {
	@Override
	public void handleMessage(Message msg) { // 处理消息
		switch (msg.what) {
		case 0:

			Base.android_alert("金正砖", "the current version doesn't support this feature!");
			break;
		case 1:
			// 打开网页
			Uri uri = Uri.parse("http://games.example");
			Intent in = new Intent(Intent.ACTION_VIEW, uri);
			Base.mActivity.startActivity(in);
			break;
		case 2:
			new AlertDialog.Builder(Base.mActivity).setIcon(android.R.drawable.ic_dialog_info).setTitle("提示").setMessage("您真的要离开了吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button ends the activity; the negative button has no
					// listener and just closes the dialog.
					Base.mActivity.finish();
				}
			}).setNegativeButton("取消", null).create().show();
			break;
		}
	}
};
