/*
 * Wraps a ModulePage parsed from the answer.
 */
package unnamed;

/**
 * A page that AlertHelper.loadPage loaded: its status and its content (title and html).
 */
public class PageResult {
	public LoadResult status;
	public ModulePage content;

	public PageResult(HttpResponses response) {
		this.content = new ModulePage(response);
		// status is the same object as content.result, not a second parse of StatusInfo.
		this.status = this.content.result;
	}
}
