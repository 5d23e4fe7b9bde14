/*
 * One row of the action form as parsed from JSON; opt reads turn missing keys into "", and
 * ActionItem.parseList turns a missing items array into an empty list.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row of the action form: a check box ("check"), a comment box ("comment") or an action button
 * (any other type); name is the form value's key, items the actions it submits.
 */
public class ActionGroup {
	public String type = "";
	public String name = "";
	public String title = "";
	public String iconUrl = "";
	public ArrayList items;

	public ActionGroup(JSONObject json) {
		this.type = json.optString("type");
		this.name = json.optString("name");
		this.title = json.optString("title");
		this.iconUrl = json.optString("iconUrl");
		this.items = ActionItem.parseList(json.optJSONArray("items"));
	}
}
