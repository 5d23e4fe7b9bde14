package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's coupons, seeded from coupon.json: each user's coupons (keyed by account name,
 * newest first), paged; the codes that draw a coupon once; the answers to offered coupons. An
 * offered coupon has a couponId until the user accepts it (then 0) or rejects it (then it goes).
 */
public final class CouponRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("coupon.json");
		backend.route("/weshop/coupon/wsusercouponlist.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray coupons = coupons(backend, data, query);
				if (coupons == null) {
					return Backend.status(false, "Please log in first.");
				}
				int size = query.containsKey("PageSize") ? Integer.parseInt(query.get("PageSize")) : 20;
				int pageCount = Math.max(1, (coupons.length() + size - 1) / size);
				int page = query.containsKey("CurrentPage") ? Integer.parseInt(query.get("CurrentPage")) : 1;
				page = Math.max(1, Math.min(page, pageCount));
				JSONArray slice = new JSONArray();
				for (int i = (page - 1) * size; i < Math.min(page * size, coupons.length()); i++) {
					slice.put(coupons.get(i));
				}
				return Backend.status(true, "").put("coupons", slice)
						.put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pageCount));
			}
		});
		backend.route("/weshop/coupon/WsDrawCoupon.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray coupons = coupons(backend, data, query);
				JSONObject code = data.getJSONObject("codes").optJSONObject(String.valueOf(query.get("key")));
				if (coupons == null) {
					return Backend.status(false, "Please log in first.");
				} else if (code == null) {
					return Backend.status(false, "No such code.");
				} else if (code.has("usedBy")) {
					return Backend.status(false, "This code has already been used.");
				}
				code.put("usedBy", backend.account(query));
				JSONObject coupon = new JSONObject(code.toString());
				coupon.remove("usedBy");
				coupon.put("logId", data.getInt("nextLogId")).put("couponId", 0);
				data.put("nextLogId", data.getInt("nextLogId") + 1);
				// newest first
				for (int i = coupons.length(); i > 0; i--) {
					coupons.put(i, coupons.get(i - 1));
				}
				coupons.put(0, coupon);
				return Backend.status(true, "").put("result", coupon);
			}
		});
		backend.route("/weshop/coupon/WsAcceptCoupon.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray coupons = coupons(backend, data, query);
				int i = offer(coupons, query.get("logId"));
				if (i < 0) {
					return Backend.status(false, "No such offer.");
				}
				coupons.getJSONObject(i).put("couponId", 0);
				return Backend.status(true, "");
			}
		});
		backend.route("/weshop/coupon/WsRejectCoupon.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray coupons = coupons(backend, data, query);
				int i = offer(coupons, query.get("logId"));
				if (i < 0) {
					return Backend.status(false, "No such offer.");
				}
				coupons.remove(i);
				return Backend.status(true, "");
			}
		});
	}

	/** The logged-in user's coupons (none yet for a new user), null when logged out. */
	private static JSONArray coupons(Backend backend, JSONObject data, Map<String, String> query) throws Exception {
		String user = backend.account(query);
		if (user.equals("")) {
			return null;
		}
		if (!data.getJSONObject("users").has(user)) {
			data.getJSONObject("users").put(user, new JSONArray());
		}
		return data.getJSONObject("users").getJSONArray(user);
	}

	/** The index of the offered coupon with the log id, -1 for none. */
	private static int offer(JSONArray coupons, String logId) {
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			JSONObject coupon = coupons.optJSONObject(i);
			if (String.valueOf(coupon.optInt("logId")).equals(logId) && coupon.optInt("couponId") != 0) {
				return i;
			}
		}
		return -1;
	}
}
