/*
 * Menu item listener that hands the reader's current page address to another app through an
 * ACTION_VIEW intent, started from the view's context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class BrowserMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * url is read at click time, so it follows the page that ContentLoadedTask last set on the
     * view.
     */
    private ContentShowView view;

    public BrowserMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
	// Opens url with an ACTION_VIEW intent and does nothing when it is null. Returning false
	// leaves the menu's normal handling to run.
	if (this.view.url != null) {
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(view.url));
	    view.context.startActivity(intent);
	}
	return false;
    }
}
