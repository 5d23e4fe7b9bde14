/*
 * Menu listener that flips the NightMode flag in the htmlshow preferences, retitles the item to
 * offer the opposite switch, and reloads the content on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;
    public NightModeToggleListener(ContentShowView view) {
        this.view = view;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        boolean isNightMode = prefs.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", !isNightMode);
        editor.commit();
        // With night mode now on, the item offers content_night_off, and with it off,
        // content_night_on.
        item.setTitle(!isNightMode ? view.context.getString(R.string.content_night_off) : 
            view.context.getString(R.string.content_night_on));
        // The page is reset to 1 before the reload starts, so the content is loaded again from the
        // first page.
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
