/*
 * Dialog button listener that first dismisses its dialog and then hands the action string, fixed
 * when the listener was built, to MIXViewActivity.handleAction.
 */
package mixview.sdk;

import android.content.DialogInterface;

final class ActionClickListener
implements DialogInterface.OnClickListener
{
	/**
	 * action
	 */
	private final String action;

	/**
	 * 构造ActionClickListener实例
	 * @param action action
	 */
	ActionClickListener(String action)
	{
		this.action = action;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		MIXViewActivity.handleAction(action);
	}
}
