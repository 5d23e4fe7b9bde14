/*
 * Opens LocalSettingsActivity from the option list adapter's activity on click; the clicked view
 * only triggers it and is not read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter owner;

	OpenSettingsClickListener(final OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		// 打开本地设置页面
		final Intent intent = new Intent(this.owner.activity,
				LocalSettingsActivity.class);
		this.owner.activity.startActivity(intent);
	}
}
