/*
 * Parses one post from JSON with opt getters, so absent texts become empty strings. A missing user
 * object is replaced by an empty one, so user is never null; the image strings are copied in order
 * into images, which stays empty without an images array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One post of a user: its author, title, time, text, and either pictures or a count (such as "3
 * goods") when it has none.
 */
public class FriendDynamic implements Serializable {
	private static final long serialVersionUID = 1L;

	public UserData user;
	public String title;
	public String subtitle;
	public String content;
	public ArrayList images = new ArrayList();
	public String count;

	public FriendDynamic(JSONObject json) {
		this.user = new UserData(json.optJSONObject("user") == null ? new JSONObject() : json.optJSONObject("user"));
		this.title = json.optString("title");
		this.subtitle = json.optString("subtitle");
		this.content = json.optString("content");
		JSONArray images = json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			this.images.add(images.optString(i));
		}
		this.count = json.optString("count");
	}
}
