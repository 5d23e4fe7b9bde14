/*
 * Reads a picture object's url key; optString turns a missing key into the empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The picture of a post: its source on the backend.
 */
public class WeiboImage {
	public String url = "";

	public WeiboImage(JSONObject json) {
		this.url = json.optString("url");
	}
}
