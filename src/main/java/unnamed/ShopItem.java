/*
 * Parses one goods entry, and through parseList a JSON array of them, as ShopSection uses it.
 * Images keep the array's order, and each element is read with optString.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One goods item of the shop: its pictures (sources for the image URL), title, price (null when
 * it has none) and the action a tap on it opens (null when none).
 */
public class ShopItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public ActionItem action;
	public ArrayList images = new ArrayList();
	public Price price;
	public String title;

	public ShopItem(JSONObject json) {
		JSONObject action = json.optJSONObject("action");
		this.action = action == null ? null : new ActionItem(action);
		JSONArray images = json.optJSONArray("images");
		// Because the null check sits in the loop condition, a missing images key leaves the list
		// empty.
		for (int i = 0; images != null && i < images.length(); i++) {
			this.images.add(images.optString(i));
		}
		// price is null only when the key is absent; a value that is present but not numeric gives
		// a Price of NaN through optDouble.
		this.price = json.has("price") ? new Price(json.optDouble("price")) : null;
		this.title = json.optString("title");
	}

	/**
	 * The items of a JSON array, none for a missing array.
	 */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ShopItem(array.optJSONObject(i)));
		}
		return list;
	}
}
