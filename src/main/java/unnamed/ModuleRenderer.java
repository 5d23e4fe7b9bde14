/*
 * render rebuilds the container from the page's items and remembers the activity for taps. The
 * renderer itself is the click listener for every row and finds each row's item through its tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * Lays out a native module page: one labelled row per item; a tap launches the item's action.
 */
public final class ModuleRenderer implements View.OnClickListener {
	private ViewGroup container;

	private BaseActivity activity;

	public ModuleRenderer(ViewGroup container) {
		this.container = container;
	}

	public final void render(ModulePage page, BaseActivity activity) {
		this.activity = activity;
		// Clearing first lets render run again for a reloaded page without duplicating rows.
		this.container.removeAllViews();
		for (int i = 0; i < page.items.size(); i++) {
			ActionItem item = (ActionItem) page.items.get(i);
			TextLabelLayout row = new TextLabelLayout(activity, activity);
			row.titleText.setText(item.title);
			row.setTag(item);
			row.setOnClickListener(this);
			this.container.addView(row);
		}
	}

	@Override
	public final void onClick(View view) {
		// Uses the activity from the latest render; rows exist only after render has run, so it is
		// always set by the time a row is tapped.
		ActionLauncher.launch(this.activity, (ActionItem) view.getTag(), null);
	}
}
