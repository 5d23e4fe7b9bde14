/*
 * Serializable description of one action, parsed from the backend's JSON or built empty, and
 * passed between screens as the "ActionItem" intent extra. parseList turns a JSON array into a
 * list of actions for groups, statuses and form rows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the app: type says which page ActionLauncher opens, the other fields what that
 * page shows. The backend sends it with the same field names.
 */
public class ActionItem implements Serializable {
	/**
	 * A fixed value, so serialization does not depend on a computed version.
	 */
	private static final long serialVersionUID = 1L;

	public int type;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public int moduleId;
	public String title = "";
	public String iconUrl = "";
	/**
	 * Defaults to true both here and when the JSON omits it, unlike the other booleans, which
	 * default to false.
	 */
	public boolean keepHistory = true;
	/** The site the action names, or "" for the backend. */
	public String siteUrl = "";

	public ActionItem() {
	}

	/**
	 * Every field uses an opt read, so a missing key gives 0, "" or false (keepHistory true)
	 * instead of an exception; a null json throws NullPointerException.
	 */
	public ActionItem(JSONObject json) {
		this.type = json.optInt("type");
		this.zid = json.optInt("zid");
		this.actionId = json.optInt("actionId");
		this.sourceId = json.optString("sourceId");
		this.actionParam = json.optString("actionParam");
		this.moduleId = json.optInt("moduleId");
		this.title = json.optString("title");
		this.iconUrl = json.optString("iconUrl");
		this.keepHistory = json.optBoolean("keepHistory", true);
		this.siteUrl = json.optString("siteUrl");
		this.isComment = json.optBoolean("isComment");
		this.uiControl = json.optInt("uiControl");
		this.cacheTime = json.optInt("cacheTime");
		this.payTypeList = json.optString("payTypeList");
		this.selected = json.optBoolean("selected");
	}

	/**
	 * The actions of a JSON array, none for a missing array.
	 */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		// A null array gives an empty list; elements are read with optJSONObject in array order.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ActionItem(array.optJSONObject(i)));
		}
		return list;
	}

	/** An evaluation that is a comment (WsCommentSubmit) rather than an order's finish. */
	public boolean isComment;
	/** The result code a pay screen ends with. */
	public int uiControl;
	/** How many seconds a pay action's answer is kept; negative keeps none. */
	public int cacheTime;
	/** The pay types offered, as codes separated by commas (1 wallet, 2 bank card). */
	public String payTypeList = "";
	/** Whether the entry is the chosen one of its list. */
	public boolean selected;
}
