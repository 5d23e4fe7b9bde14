/*
 * Menu listener that toggles the ShowImg preference in htmlshow between 1 and 0, retitles the item
 * to match, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ShowImageToggleListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences prefs = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int showImg = prefs.getInt("ShowImg", 1);
        // ShowImg defaults to 1, so the first toggle stores 0, and the item then offers
        // content_show_images. Toggling again stores 1, and the item offers content_hide_images.
        showImg = (1 + showImg) % 2;
        editor.putInt("ShowImg", showImg);
        editor.commit();
        item.setTitle(showImg == 0 ? view.context.getString(R.string.content_show_images) : 
            view.context.getString(R.string.content_hide_images));
        view.CurrentPage = 1;
        new Thread(view.loadContent).start();
        return false;
    }
}
