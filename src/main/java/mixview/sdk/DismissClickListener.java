/*
 * Dialog button listener whose only effect is to dismiss the dialog, for buttons that need no
 * further step.
 */
package mixview.sdk;

import android.content.DialogInterface;

final class DismissClickListener
implements DialogInterface.OnClickListener
{
	/* (non-Javadoc)
	 * @see android.content.DialogInterface$OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
