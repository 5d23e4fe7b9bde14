/*
 * Forward-button click handler that calls ContentShowView.forward() on each click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {

    private ContentShowView view;
    public ForwardClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        view.forward();
    }
}
