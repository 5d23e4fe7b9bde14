/*
 * Back-button click handler that steps a ContentShowView back through its history or closes its
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
    private ContentShowView view;

    public BackClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // With only one history entry there is nothing to go back to, so the activity is finished
        // instead.
        if (view.historyback.size() > 1)
            view.back();
        else
            view.context.finish();
    }
}
