package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The backend's user centre, seeded from usercenter.json: the users (by uid; "account" names the
 * account of account.json that logs in as the user) with their friends and shops, their posts and
 * the shops' goods. The order counts count the user's orders of order.json.
 */
public final class UserCenterRoutes {
	private final Backend backend;
	private final JSONObject data;

	private UserCenterRoutes(Backend backend, JSONObject data) {
		this.backend = backend;
		this.data = data;
	}

	public static void register(Backend backend) throws Exception {
		final UserCenterRoutes routes = new UserCenterRoutes(backend, backend.load("usercenter.json"));
		backend.route("/weshop/order/wsordernumber.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return routes.orderCounts(routes.backend.account(query));
			}
		});
		backend.route("/weshop/user/WsUserInfo.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject user = routes.loggedIn(query);
				return user == null ? Backend.status(false, "Please log in first.")
						: Backend.status(true, "").put("user", routes.profile(user, true));
			}
		});
		backend.route("/weshop/user/WsHomePage.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject user = query.containsKey("hpUid") ? routes.data.getJSONObject("users").optJSONObject(query.get("hpUid"))
						: routes.loggedIn(query);
				if (user == null) {
					return Backend.status(false, query.containsKey("hpUid") ? "No such user." : "Please log in first.");
				}
				return routes.posts(new JSONArray().put(user.getInt("uid")), query).put("user", routes.profile(user, false));
			}
		});
		backend.route("/weshop/user/WsFriendDynamic.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject user = routes.loggedIn(query);
				return user == null ? Backend.status(false, "Please log in first.") : routes.posts(user.getJSONArray("friends"), query);
			}
		});
		backend.route("/weshop/shop/WsShopHome.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject shop = routes.data.getJSONObject("shops").optJSONObject(String.valueOf(query.get("shopId")));
				return shop == null ? Backend.status(false, "No such shop.") : Backend.status(true, "").put("items", shop.get("goods"));
			}
		});
	}

	/** How many of the user's orders are in each state, by state. */
	private JSONObject orderCounts(String account) throws Exception {
		if (account.equals("")) {
			return Backend.status(false, "Please log in first.");
		}
		JSONObject answer = Backend.status(true, "");
		JSONObject user = this.backend.data.get("order.json").getJSONObject("users").optJSONObject(account);
		JSONArray orders = user == null ? new JSONArray() : user.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			String state = orders.getJSONObject(i).get("status").toString();
			answer.put(state, answer.optInt(state) + 1);
		}
		return answer;
	}

	/** The user the login string's account logs in as, or null. */
	private JSONObject loggedIn(Map<String, String> query) throws Exception {
		String account = this.backend.account(query);
		JSONObject users = this.data.getJSONObject("users");
		for (Iterator i = users.keys(); i.hasNext();) {
			JSONObject user = users.getJSONObject((String) i.next());
			if (!account.equals("") && account.equals(user.optString("account"))) {
				return user;
			}
		}
		return null;
	}

	/** The user as the app reads it; with the shop: its parts, its owner and its first three goods. */
	private JSONObject profile(JSONObject user, boolean withShop) throws Exception {
		JSONObject profile = new JSONObject().put("uid", user.get("uid")).put("name", user.get("name"))
				.put("avatarUrl", user.get("avatarUrl")).put("hideAccount", user.optString("hideAccount", "0"));
		JSONObject shop = this.data.getJSONObject("shops").optJSONObject(user.optString("shop"));
		if (withShop && shop != null) {
			JSONArray goods = shop.getJSONArray("goods");
			JSONObject section = new JSONObject(shop.getJSONObject("itemSection").toString());
			section.put("items", new JSONArray().put(goods.get(0)).put(goods.get(1)).put(goods.get(2)));
			profile.put("shop", new JSONObject(shop.toString()).put("owner", profile(user, false)).put("itemSection", section));
		}
		return profile;
	}

	/** A page (Page, PageSize) of the posts of the users, each with its author. */
	private JSONObject posts(JSONArray uids, Map<String, String> query) throws Exception {
		JSONArray posts = this.data.getJSONArray("posts");
		JSONArray items = new JSONArray();
		int size = Integer.parseInt(query.get("PageSize"));
		int skip = (Integer.parseInt(query.get("Page")) - 1) * size;
		for (int i = 0; i < posts.length() && items.length() < size; i++) {
			JSONObject post = posts.getJSONObject(i);
			boolean chosen = false;
			for (int j = 0; j < uids.length(); j++) {
				chosen |= uids.getInt(j) == post.getInt("uid");
			}
			if (chosen && skip-- <= 0) {
				JSONObject author = this.data.getJSONObject("users").getJSONObject(post.get("uid").toString());
				items.put(new JSONObject(post.toString()).put("user", profile(author, false)));
			}
		}
		return Backend.status(true, "").put("items", items);
	}
}
