/*
 * Menu listener that opens a single-choice dialog of small, medium and large text sizes. The
 * dialog preselects the size that matches the stored txtSize preference and hands the pick to
 * TextSizeChoiceListener. The dialog is kept in view.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView view;

    public TextSizeMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
	SharedPreferences settings = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
	// txtSize holds a style resource id and defaults to the small text appearance.
	int size = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
	int choice;
	// Small maps to choice 0 and Medium to 1. Any other stored value, Large included, maps to
	// choice 2.
	if (size == android.R.style.TextAppearance_Small) {
	    choice = 0;
	} else if (size == android.R.style.TextAppearance_Medium) {
	    choice = 1;
	} else {
	    choice = 2;
	}
	view.dialog = new AlertDialog.Builder(view.context)
	    .setIcon(R.drawable.icon)
	    .setTitle(R.string.content_text_size)
	    .setSingleChoiceItems(new CharSequence[] { view.context.getString(R.string.content_text_small),
		    view.context.getString(R.string.content_text_medium),
		    view.context.getString(R.string.content_text_large) }, choice, 
		    new TextSizeChoiceListener(this)).show();
	return false;
    }
}
