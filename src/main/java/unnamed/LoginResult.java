/*
 * loginStr reads "" when the answer lacks that key, so check status.success before using it.
 */
package unnamed;

/**
 * The backend's answer to a login: its StatusInfo and, on success, the user's login string.
 */
public final class LoginResult {
	public LoadResult status;
	public String loginStr;

	public LoginResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.loginStr = response.json.optString("loginStr");
	}
}
