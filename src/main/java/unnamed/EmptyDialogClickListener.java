/*
 * Dialog button listener that does nothing, so pressing the button only dismisses the dialog as
 * usual; the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	
	public EmptyDialogClickListener(BaseActivity activity){
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
