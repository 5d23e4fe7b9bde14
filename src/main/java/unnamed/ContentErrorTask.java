/*
 * Runs after a content load throws. It logs the exception under the ContentLoadTask tag and shows
 * the load_failed text through ActionLauncher.showError in the reader's context, with no follow-up
 * action passed.
 */
package unnamed;

/**
 * The content could not be loaded: says so.
 */
final class ContentErrorTask implements Runnable {
	private ContentLoadTask task;
	private Exception error;

	ContentErrorTask(ContentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		AlertHelper.logDebug("ContentLoadTask", String.valueOf(this.error));
		ActionLauncher.showError(this.task.view.context, this.task.view.context.getString(R.string.load_failed), null);
	}
}
