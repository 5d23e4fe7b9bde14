/*
 * Builds a post from JSON using only opt getters, so missing keys give defaults instead of
 * exceptions. A reply object goes through this same constructor, so replies nest as deep as the
 * JSON does. The no-argument constructor leaves user, image and reply null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A post or a comment: author, rich text pieces, picture, the post it replies to, footer and the
 * counts of the two tabs. A list row with a sectionText is a SectionItem instead.
 */
public class WeiboItem {
	public WeiboUser user;
	public ArrayList contents = new ArrayList();
	public WeiboImage image;
	public WeiboItem reply;
	public String footerText = "";
	public int tabOneCount;
	public int tabTwoCount;
	public String sectionText = "";

	public WeiboItem() {
	}

	public WeiboItem(JSONObject json) {
		// A missing user object still yields a WeiboUser, built from an empty object, so user is
		// never null after this constructor.
		this.user = new WeiboUser(json.optJSONObject("user") != null ? json.optJSONObject("user") : new JSONObject());
		JSONArray contents = json.optJSONArray("contents");
		for (int i = 0; contents != null && i < contents.length(); i++) {
			this.contents.add(new WeiboTextPiece(contents.optJSONObject(i)));
		}
		if (json.optJSONObject("image") != null) {
			this.image = new WeiboImage(json.optJSONObject("image"));
		}
		if (json.optJSONObject("reply") != null) {
			this.reply = new WeiboItem(json.optJSONObject("reply"));
		}
		this.footerText = json.optString("footerText");
		this.tabOneCount = json.optInt("tabOneCount");
		this.tabTwoCount = json.optInt("tabTwoCount");
	}
}
