/*
 * Holds the StatusInfo of a password change answer.
 */
package unnamed;

/**
 * The backend's answer to a password change: its StatusInfo.
 */
public final class PasswordEditResult {
	public LoadResult status;

	public PasswordEditResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
	}
}
