/*
 * Parses a submit response into its StatusInfo and the stored comment, which is built from the
 * Comment object's JSON.
 */
package unnamed;

/**
 * The backend's answer to a comment (WsCommentSubmit).
 */
public class SubmitResult {
	public LoadResult status;

	public SubmitResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.comment = new CommentInfo(response.getObject("Comment").json);
	}

	/** The comment as stored, to show at once. */
	public CommentInfo comment;
}
