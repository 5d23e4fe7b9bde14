/*
 * A Runnable that shows a web view error description through ActionLauncher.showError, with no
 * status attached.
 */
package unnamed;

/**
 * A page of the reader's web view failed: tells why.
 */
final class ReceivedErrorTask implements Runnable {
	private PageWebViewClient client;
	private String description;

	ReceivedErrorTask(PageWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		// The error is shown on the content view's context. The null argument means there is no
		// StatusInfo or actions to offer.
		ActionLauncher.showError(this.client.contentView.context, this.description, null);
	}
}
