/*
 * Builds one page from a response. StatusInfo becomes status, the comments array goes through
 * CommentInfo.parseList (empty when missing), and PageInfo.parse reads the paging.
 */
package unnamed;

/**
 * A page of an item's comments: the status, the comments (CommentInfo) and the paging.
 */
public class CommentPage {
	public LoadResult status;
	public java.util.ArrayList comments;
	public PageInfo paging;

	public CommentPage(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.comments = CommentInfo.parseList(response.json.optJSONArray("comments"));
		this.paging = PageInfo.parse(response);
	}
}
