package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class NoOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view1;

    public NoOptimizeToggleListener(ContentShowView view) {
        view1 = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem arg0) {
        SharedPreferences prefs = view1.context.getSharedPreferences("htmlshow", 0);
        SharedPreferences.Editor editor = prefs.edit();
        int noOptimize = prefs.getInt("NoOptimize", 0);
        // Flips between 0 and 1. A stored 2 would become 1.
        noOptimize = (1 + noOptimize) % 2;
        editor.putInt("NoOptimize", noOptimize);
        // commit finishes the write before the reload thread below starts.
        editor.commit();
        // The menu title shows the new state.
        arg0.setTitle(noOptimize == 0 ? view1.context.getString(R.string.content_original) : 
            view1.context.getString(R.string.content_optimized));
        // Resets to page 1, so ContentLoadTask rebuilds the content from scratch with the new
        // setting.
        view1.CurrentPage = 1;
        new Thread(view1.loadContent).start();
        return false;
    }
}
