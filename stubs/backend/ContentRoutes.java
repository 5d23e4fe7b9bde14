package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's articles for the reader (optimised, or as the original with NoOptimize=1), the
 * reader's menu bar and each user's favourites (keyed by account name), seeded from content.json.
 */
public final class ContentRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("content.json");
		backend.route("/content/Content.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject article = data.getJSONObject("articles").optJSONObject(query.get("ID"));
				if (article == null) {
					return Backend.status(false, "No article " + query.get("ID"));
				}
				if (article.has("closed")) {
					return Backend.failure(article.getString("closed"), article.optJSONArray("actionItems"));
				}
				String html = article.getString("1".equals(query.get("NoOptimize")) ? "original" : "html");
				return Backend.status(true, "").put("title", article.getString("title")).put("html", html)
						.put("url", article.getString("url")).put("menuItems", data.getJSONArray("menuItems"));
			}
		});
		backend.route("/content/Favorite.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject favorites = data.getJSONObject("favorites");
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				JSONArray list = favorites.optJSONArray(user);
				if (list == null) {
					favorites.put(user, list = new JSONArray());
				}
				String id = query.get("Type") + ":" + query.get("ID");
				for (int i = 0; i < list.length(); i++) {
					if (list.getString(i).equals(id)) {
						return Backend.status(false, "Already in your favourites.");
					}
				}
				list.put(id);
				return Backend.status(true, "Added to your favourites (" + list.length() + ").");
			}
		});
	}
}
