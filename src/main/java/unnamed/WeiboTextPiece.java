/*
 * Builds one piece from JSON. action stays null for plain text and becomes an ActionItem only when
 * an action object is present.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One piece of a post's rich text: its text and, for a link, the action it opens.
 */
public class WeiboTextPiece {
	public String text = "";
	public ActionItem action;

	public WeiboTextPiece(JSONObject json) {
		this.text = json.optString("text");
		if (json.optJSONObject("action") != null) {
			this.action = new ActionItem(json.optJSONObject("action"));
		}
	}
}
