/*
 * Opens the tapped user's home page by launching a USER_HOME action whose parameter carries the
 * user id; for example, userId 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class UserPicClickListener implements View.OnClickListener {
    private PictureAdapter adapter;
    private UserPicItem item;

    UserPicClickListener(PictureAdapter adapter, UserPicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionLauncher.USER_HOME;
        actionItem.actionParam = "&hpUid=" + this.item.userId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.pageView), actionItem, null);
    }
}
