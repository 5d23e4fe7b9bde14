/*
 * Refresh-button click handler that calls the ContentShowView's refresh() on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {
    private ContentShowView view;
    public RefreshClickListener(ContentShowView view) {
        this.view = view;
    }
    @Override
    public final void onClick(View clicked) {
        view.refresh();
    }
}
