/*
 * Handles a pick in the text size dialog of TextSizeMenuListener: it stores the chosen style under
 * txtSize in the htmlshow preferences, closes the dialog and reloads the content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Keeps the chosen text size (small, medium or large) and shows the content in it.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * The dialog's which value indexes this array, so the dialog's choices must be listed small,
	 * medium, large in that order.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };

	private TextSizeMenuListener parent;

	TextSizeChoiceListener(TextSizeMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		this.parent.view.dialog.dismiss();
		new ContentHtmlLoadTask(this.parent.view).run();
	}
}
