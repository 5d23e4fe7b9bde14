/*
 * Refresh callback that shows the ContentShowView's current content info again through its
 * activity's showContentInfo.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ContentShowCallback implements RefreshCallback {
    private ContentShowView view;

    public ContentShowCallback(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        view.context.showContentInfo(view.contentshowInfo);
    }
}
