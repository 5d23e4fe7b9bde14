/*
 * Cancelable, so the back key dismisses the spinner; create is only a shorthand for the
 * constructor.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3571048.R;

/**
 * The spinner shown while a page loads.
 */
public final class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context);
		setMessage(context.getString(R.string.loading));
		setCancelable(true);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}
