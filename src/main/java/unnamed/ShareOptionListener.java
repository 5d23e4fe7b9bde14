/*
 * Handles a tap on the option list's share row by building an Intent for ShareActivity, with the
 * app name as Title and the share text as Description, both read through the owning adapter's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.ShareActivity;

/**
 * The share row: recommends the app through ShareActivity.
 */
final class ShareOptionListener implements View.OnClickListener {
	private OptionListAdapter owner;

	ShareOptionListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner.activity, ShareActivity.class);
		intent.putExtra("Title", this.owner.activity.getString(R.string.app_name));
		intent.putExtra("Description", this.owner.activity.getString(R.string.share_app_text));
		this.owner.activity.startActivity(intent);
	}
}
