/*
 * Copies four author fields from JSON with opt getters, so missing keys give 0 for userId and
 * empty strings for the rest.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The author of a post or a comment.
 */
public class WeiboUser {
	public int userId;
	public String name = "";
	public String avatarUrl = "";
	public String smallAvatarUrl = "";

	public WeiboUser(JSONObject json) {
		this.userId = json.optInt("userId");
		this.name = json.optString("name");
		this.avatarUrl = json.optString("avatarUrl");
		this.smallAvatarUrl = json.optString("smallAvatarUrl");
	}
}
