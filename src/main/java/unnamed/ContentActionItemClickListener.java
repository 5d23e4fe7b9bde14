/*
 * Handles a choice in the content page's action dialog, built from a LoadResult. Indexes map first
 * onto its actionItems, then onto a retry entry, then onto cancel. Items launch with the stored
 * context, and a retry runs the view's loadContent on a new thread so loading stays off the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ContentActionItemClickListener implements DialogInterface.OnClickListener {
    private ContentShowView view;
    private LoadResult info;
    private Context context;
    private CharSequence[] items;
    public ContentActionItemClickListener(ContentShowView view, LoadResult info, Context context, CharSequence[] items) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.items = items;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// Choices map by index. Example with 3 action items: 0 to 2 launch those items, and 3 reloads
	// content on a new thread unless retryHidden is set.
	if (which < info.actionItems.size())
	    ActionLauncher.launch(context, (ActionItem) info.actionItems.get(which), null);
	else if ((which == info.actionItems.size()) && (!info.retryHidden))
	    new Thread(view.loadContent).start();
	else {
	    // the last choice, cancel: the dialog only closes
	}
    }
}
