/*
 * Action callback whose reload reloads the page in the ContentShowView's WebView.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class ReloadCallback implements ActionCallback {
    private ContentShowView view;

    public ReloadCallback(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        view.webView.reload();
    }
}
