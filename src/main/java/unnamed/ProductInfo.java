/*
 * Parses a detail page item from JSON. Missing fields default to 0 or "". The price is kept as its
 * text.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The item of a detail page: its id, title, price, description, pictures (sources) and SKUs (id
 * to name, in the backend's order).
 */
public class ProductInfo {
	public long itemId;
	public String title;
	public String price;
	public String intro;
	public ArrayList pictures;
	/**
	 * A LinkedHashMap keeps the SKUs in the order they were inserted, that is, the order of the
	 * JSON key iterator.
	 */
	public LinkedHashMap skus = new LinkedHashMap();

	public ProductInfo(JSONObject json) {
		this.itemId = json.optLong("itemId");
		this.title = json.optString("title");
		this.price = json.optString("price");
		this.intro = json.optString("intro");
		this.pictures = CommentInfo.strings(json.optJSONArray("pictures"));
		JSONObject skus = json.optJSONObject("skus");
		// Without "skus", an empty iterator is used, so the map stays empty.
		for (Iterator ids = skus == null ? new ArrayList().iterator() : skus.keys(); ids.hasNext();) {
			String id = (String) ids.next();
			// Each key is parsed with Integer.valueOf, so SKU ids must be decimal integers.
			this.skus.put(Integer.valueOf(id), skus.optString(id));
		}
	}
}
