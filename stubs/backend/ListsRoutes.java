package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's goods of a coupon, content lists, person pages and map cards, seeded from
 * lists.json. Lists are answered a page at a time, with their paging.
 */
public final class ListsRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("lists.json");
		backend.route("/weshop/coupon/WsCouponGoods.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray goods = data.getJSONObject("couponGoods").optJSONArray(String.valueOf(query.get("CouponID")));
				if (goods == null) {
					return Backend.status(false, "No coupon " + query.get("CouponID"));
				}
				return page(goods, "items", query, 20);
			}
		});
		backend.route("/list/ContentList.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject list = data.getJSONObject("lists").optJSONObject(query.get("Source"));
				if (list == null) {
					return Backend.status(false, "No list " + query.get("Source"));
				}
				String key = list.has("articles") ? "articles" : "topics";
				return page(list.getJSONArray(key), key, query, 10);
			}
		});
		backend.route("/person/PersonDetail.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject person = data.getJSONObject("persons").optJSONObject(query.get("ID"));
				if (person == null) {
					return Backend.status(false, "No person " + query.get("ID"));
				}
				return Backend.status(true, "").put("page", person);
			}
		});
		backend.route("/map/MapCard.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject card = data.getJSONObject("cards").optJSONObject(query.get("ID"));
				if (card == null) {
					return Backend.status(false, "No place " + query.get("ID"));
				}
				return Backend.status(true, "").put("card", card);
			}
		});
	}

	/** The page PageIndex (from 1) of PageSize rows (the default size for 0 or none) under key. */
	private static JSONObject page(JSONArray rows, String key, Map<String, String> query, int defaultSize)
			throws Exception {
		int size = query.containsKey("PageSize") ? Integer.parseInt(query.get("PageSize")) : 0;
		size = size > 0 ? size : defaultSize;
		int index = Integer.parseInt(query.get("PageIndex"));
		JSONArray page = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(rows.length(), index * size); i++) {
			page.put(rows.get(i));
		}
		int count = Math.max(1, (rows.length() + size - 1) / size);
		return Backend.status(true, "").put(key, page).put("paging",
				new JSONObject().put("pageIndex", index).put("pageCount", count));
	}
}
