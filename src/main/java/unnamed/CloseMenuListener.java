/*
 * Menu item listener that closes the options menu of the ContentShowView's activity.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public CloseMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        view.context.closeOptionsMenu();
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs.
        return false;
    }
}
