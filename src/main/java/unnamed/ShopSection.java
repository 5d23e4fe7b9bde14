/*
 * Parses one section of a shop: the section action when present, and its items through
 * ShopItem.parseList, so a missing items array gives an empty list rather than null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of a shop in the user centre: its entries (ShopItem) and the action of the whole
 * section (null when none).
 */
public class ShopSection implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionItem action;
	public ArrayList items;

	public ShopSection(JSONObject json) {
		this.action = json.optJSONObject("action") == null ? null : new ActionItem(json.optJSONObject("action"));
		this.items = ShopItem.parseList(json.optJSONArray("items"));
	}
}
