package unnamed;

/**
 * The backend's answer to a comment (WsCommentSubmit).
 */
public class SubmitResult {
	public LoadResult status;

	public SubmitResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
	}
}
