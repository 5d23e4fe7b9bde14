package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ShareActivity;
import cn.ralrotra.client3571048.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem item;
    private ContentShowInfo info;
    public ShareClickListener(ContentShowView view, ActionItem item, ContentShowInfo info) {
        this.view = view;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View clicked) {
	// Opens ShareActivity with the action item and the share title. A null info object throws
	// here.
	Intent intent = new Intent(view.context, ShareActivity.class);
	intent.putExtra("ActionItem", item);
	intent.putExtra("Title", info.title);
	view.context.startActivity(intent);
    }
}
