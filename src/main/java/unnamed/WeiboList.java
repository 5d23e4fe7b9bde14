/*
 * Turns one response into WeiboItem rows. WeiboMoreLoadRunnable appends these rows and reads
 * nextPage to decide whether to add another "more" row.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a post's comment list, and the query of the next page (null on the last one).
 */
public class WeiboList {
	public ArrayList items = new ArrayList();
	public String nextPage;

	public WeiboList(JSONObject json) {
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			this.items.add(new WeiboItem(items.optJSONObject(i)));
		}
		// An absent key and an empty value both leave nextPage null.
		if (!json.optString("nextPage").equals("")) {
			this.nextPage = json.optString("nextPage");
		}
	}
}
