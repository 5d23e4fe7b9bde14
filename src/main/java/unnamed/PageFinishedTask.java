/*
 * A Runnable that copies the content view's OrgTitle into the activity's title text.
 */
package unnamed;

/**
 * A page of the reader's web view has finished: its title, where it has one, becomes the
 * screen's title.
 */
final class PageFinishedTask implements Runnable {
	private PageWebViewClient client;

	PageFinishedTask(PageWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		// An empty OrgTitle leaves whatever title is already shown.
		if (!this.client.contentView.OrgTitle.equals("")) {
			this.client.contentView.context.titleText.setText(this.client.contentView.OrgTitle);
		}
	}
}
