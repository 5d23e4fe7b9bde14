package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ShareActivity;
import cn.ralrotra.client3571048.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem item;
    private ContentShowInfo title;
    public ShareClickListener(ContentShowView view, ActionItem item, ContentShowInfo title) {
        this.view = view;
        this.item = item;
        this.title = title;
    }

    @Override
    public final void onClick(View paramView) {
	// Opens ShareActivity with the action item and the share title. A null title object throws
	// here.
	Intent intent = new Intent(view.context, ShareActivity.class);
	intent.putExtra("ActionItem", item);
	intent.putExtra("Title", title.title);
	view.context.startActivity(intent);
    }
}
