/*
 * DynamicList reads the shared part of the response, then the "user" object becomes the UserData;
 * a missing "user" gives an empty object, not null.
 */
package unnamed;

/**
 * A user's home page: the user and a page of the user's posts.
 */
public class HomePageResult extends DynamicList {
	private static final long serialVersionUID = 1L;

	public UserData user;

	public HomePageResult(HttpResponses response) {
		super(response);
		this.user = new UserData(response.getObject("user").json);
	}
}
