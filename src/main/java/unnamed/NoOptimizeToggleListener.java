/*
 * Menu listener that toggles the NoOptimize preference between 0 and 1 in htmlshow, retitles the
 * item, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NoOptimizeToggleListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int noOptimize = prefs.getInt("NoOptimize", 0);
        // (1 + n) % 2 swaps the two values: 0 becomes 1 and 1 becomes 0. A stored 0 is also the
        // default when the key is absent.
        noOptimize = (1 + noOptimize) % 2;
        editor.putInt("NoOptimize", noOptimize);
        editor.commit();
        // A new value of 0 titles the item content_original, and 1 titles it content_optimized.
        item.setTitle(noOptimize == 0 ? view.context.getString(R.string.content_original) : 
            view.context.getString(R.string.content_optimized));
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
