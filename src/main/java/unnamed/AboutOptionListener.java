/*
 * Click listener for the about row of the options list: it shows an alert with the app's name, the
 * about text and the app icon.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.R;

/**
 * The about row: the app's name and what it is.
 */
final class AboutOptionListener implements View.OnClickListener {
	private OptionListAdapter owner;

	AboutOptionListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		AlertHelper.showAlert(this.owner.activity, this.owner.activity.getString(R.string.app_name),
				this.owner.activity.getString(R.string.about_text), R.drawable.icon);
	}
}
