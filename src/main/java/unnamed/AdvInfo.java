/*
 * Builds the ad from its JSON; a missing iconUrl becomes "" and a missing clickMode becomes 0,
 * since optString and optInt default to these.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ad shown over a web page: its icon, its actions and whether a tap launches the first one
 * (clickMode 0).
 */
public class AdvInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String iconUrl = "";
	public int clickMode;
	public ArrayList actionItems;

	public AdvInfo(JSONObject json) {
		this.iconUrl = json.optString("iconUrl");
		this.clickMode = json.optInt("clickMode");
		this.actionItems = ActionItem.parseList(json.optJSONArray("actionItems"));
	}
}
