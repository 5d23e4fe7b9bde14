/*
 * Runs once a load has succeeded and uses the ContentShowInfo already stored on the view. It adds
 * the page's html to the content, records the url, and has the activity show the info. It rebinds
 * the share button, builds the menu bar if needed, and then loads the html into the WebView.
 */
package unnamed;

import cn.ralrotra.client3571048.view.BaseMenuBar;
import cn.ralrotra.client3571048.view.ContentShowView;

/**
 * The content is in: adds it to the reader's content and shows it, with its title, its share
 * button and, the first time, its menu bar.
 */
final class ContentLoadedTask implements Runnable {
	private ContentLoadTask task;

	ContentLoadedTask(ContentLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		ContentShowView view = this.task.view;
		ContentShowInfo info = view.contentshowInfo;
		// append, not replace: each loaded page adds to webcontent, which ContentHtmlLoadTask then
		// renders.
		view.webcontent.append(info.html);
		view.url = info.url;
		view.context.showContentInfo(info);
		// A new ShareClickListener replaces the old one each time, so sharing uses the latest page
		// info.
		view.shareButton.setOnClickListener(new ShareClickListener(view, view.pageInfo, info));
		if (view.menuBar == null && !info.menuItems.isEmpty()) {
			view.menuBar = new BaseMenuBar(view.context, info.menuItems, info.title, view);
		}
		// run is called directly rather than on a new thread, so the WebView is filled right after
		// this setup.
		new ContentHtmlLoadTask(view).run();
	}
}
