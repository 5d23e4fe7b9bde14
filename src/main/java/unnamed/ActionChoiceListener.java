/*
 * Dialog list listener that launches the chosen action in the given context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Launches the action chosen from a list of actions.
 */
public final class ActionChoiceListener implements DialogInterface.OnClickListener {
	private Context context;

	private ArrayList items;

	public ActionChoiceListener(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes items in the same order as the dialog's titles, so the chosen title's own
		// action is launched, with no inner item.
		ActionLauncher.launch(this.context, (ActionItem) this.items.get(which), null);
	}
}
