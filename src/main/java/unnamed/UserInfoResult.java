/*
 * Parses the StatusInfo object into a LoadResult and the user object's JSON into UserData.
 */
package unnamed;

/**
 * The backend's answer about the logged-in user: its StatusInfo and the user.
 */
public final class UserInfoResult {
	public LoadResult status;
	public UserData userData;

	public UserInfoResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.userData = new UserData(response.getObject("user").json);
	}
}
