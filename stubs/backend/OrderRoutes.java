package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * The shop's cart, orders, logistics, disputes and payments, seeded from order.json. Each user (the
 * account that the loginstr parameter logs in as) has a cart and orders; a user the data does not
 * hold starts with none.
 */
public final class OrderRoutes {
	private static final String[] PAGES = { "WsShopCartListSimple", "WsShopCartList", "WsOrderConfirm", "WsOrderSubmit",
			"WsOrderList", "WsOrderDetail", "WsOrderLogistic", "WsOrderArgue", "WsOrderPay", "WsOrderPayCheck" };

	private final JSONObject data;

	private OrderRoutes(JSONObject data) {
		this.data = data;
	}

	public static void register(final Backend backend) throws Exception {
		final OrderRoutes routes = new OrderRoutes(backend.load("order.json"));
		for (final String page : PAGES) {
			backend.route("/weshop/order/" + page + ".json", new Backend.Route() {
				public Object answer(Map<String, String> query) throws Exception {
					return routes.answer(page, backend.account(query), query);
				}
			});
		}
		backend.route("/pay/PayGet.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return routes.payGet(query);
			}
		});
	}

	private Object answer(String page, String login, Map<String, String> query) throws Exception {
		if (login.equals("")) {
			return Backend.status(false, "Please log in first.");
		}
		JSONObject users = this.data.getJSONObject("users");
		if (!users.has(login)) {
			users.put(login, new JSONObject().put("cart", new JSONArray()).put("orders", new JSONArray()));
		}
		JSONObject user = users.getJSONObject(login);
		JSONArray cart = user.getJSONArray("cart");
		JSONArray orders = user.getJSONArray("orders");
		if (page.equals("WsShopCartListSimple")) {
			int count = 0;
			for (int i = 0; i < cart.length(); i++) {
				count += cart.getJSONObject(i).getInt("count");
			}
			return Backend.status(true, "").put("count", count);
		}
		if (page.equals("WsShopCartList")) {
			JSONArray items = new JSONArray();
			for (int i = 0; i < cart.length(); i++) {
				JSONObject entry = cart.getJSONObject(i);
				items.put(new JSONObject().put("type", 230).put("title", line(entry) + " · ¥" + total(entry))
						.put("iconUrl", goods(entry).getString("picture")).put("actionParam", "ItemID=" + entry.get("item")
								+ "&SkuID=" + entry.get("sku") + "&BuyCount=" + entry.get("count")));
			}
			return Backend.status(true, "").put("items", items);
		}
		if (page.equals("WsOrderConfirm") || page.equals("WsOrderSubmit")) {
			JSONObject entry = new JSONObject().put("item", number(query, "ItemID")).put("sku", number(query, "SkuID"))
					.put("count", number(query, "BuyCount"));
			if (goods(entry) == null || !goods(entry).getJSONObject("skus").has(entry.get("sku").toString())) {
				return Backend.status(false, "These goods are not for sale.");
			}
			if (entry.getInt("count") < 1) {
				return Backend.status(false, "Please choose how many to buy.");
			}
			if (page.equals("WsOrderConfirm")) {
				return Backend.status(true, "").put("items", titles(line(entry), "Total ¥" + total(entry)))
						.put("query", "ItemID=" + entry.get("item") + "&SkuID=" + entry.get("sku") + "&BuyCount=" + entry.get("count"));
			}
			// the new order awaits payment; its goods leave the cart
			int tid = this.data.getInt("nextTid");
			this.data.put("nextTid", tid + 1);
			orders.put(entry.put("tid", tid).put("status", 3).put("msg", query.get("msg")));
			for (int i = cart.length() - 1; i >= 0; i--) {
				if (cart.getJSONObject(i).getInt("item") == entry.getInt("item") && cart.getJSONObject(i).getInt("sku") == entry.getInt("sku")) {
					cart.remove(i);
				}
			}
			return Backend.status(true, "").put("payAction", payAction(entry));
		}
		if (page.equals("WsOrderList")) {
			// an unknown filter lists all orders
			String filter = query.get("FilterType");
			boolean all = filter == null || !this.data.getJSONObject("states").has(filter);
			int size = Math.max(1, number(query, "PageSize"));
			int skip = (Math.max(1, number(query, "Page")) - 1) * size;
			JSONArray list = new JSONArray();
			for (int i = 0; i < orders.length() && list.length() < size; i++) {
				JSONObject order = orders.getJSONObject(i);
				if ((all || filter.equals(order.get("status").toString())) && skip-- <= 0) {
					list.put(new JSONObject().put("type", 2002).put("actionParam", "TID=" + order.get("tid"))
							.put("title", "Order " + order.get("tid") + " · " + line(order) + " · " + state(order)));
				}
			}
			return Backend.status(true, "").put("orders", list);
		}
		JSONObject order = order(orders, number(query, "TID"));
		if (order == null) {
			return Backend.status(false, "No such order.");
		}
		int status = order.getInt("status");
		String tid = "TID=" + order.get("tid");
		if (page.equals("WsOrderDetail")) {
			JSONArray actions = new JSONArray();
			if (status == 3) {
				actions.put(payAction(order));
			}
			if (order.has("parcels")) {
				actions.put(new JSONObject().put("type", 2003).put("title", "Logistics").put("actionParam", tid));
			}
			if (status >= 4 && status <= 6) {
				actions.put(new JSONObject().put("type", 2006).put("title", "Dispute").put("actionParam", tid));
			}
			return Backend.status(true, "").put("actions", actions).put("query", tid)
					.put("items", titles("Order " + order.get("tid"), line(order), "Total ¥" + total(order), state(order)));
		}
		if (page.equals("WsOrderLogistic")) {
			JSONArray parcels = order.optJSONArray("parcels");
			int chosen = query.containsKey("LogisticID") ? number(query, "LogisticID") : 1;
			if (parcels == null) {
				return Backend.status(false, "The order has not been shipped yet.");
			}
			if (chosen < 1 || chosen > parcels.length()) {
				return Backend.status(false, "No such parcel.");
			}
			JSONArray items = new JSONArray();
			for (int i = 1; i <= parcels.length(); i++) {
				items.put(new JSONObject().put("title", parcels.getJSONObject(i - 1).getString("name"))
						.put("actionParam", tid + "&LogisticID=" + i).put("selected", i == chosen));
			}
			JSONArray traces = parcels.getJSONObject(chosen - 1).getJSONArray("traces");
			Object[] lines = new Object[traces.length()];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = traces.get(i);
			}
			return Backend.status(true, "").put("items", items).put("traces", titles(lines));
		}
		if (page.equals("WsOrderArgue")) {
			String msg = query.get("msg");
			if (msg == null || msg.trim().equals("")) {
				return Backend.status(false, "Please describe the problem.");
			}
			order.put("status", 8).put("dispute", msg);
			return Backend.status(true, "The dispute was sent.");
		}
		if (page.equals("WsOrderPay")) {
			if (status != 3) {
				return Backend.status(false, "The order is paid already.");
			}
			return Backend.status(true, "").put("orderId", order.get("tid").toString()).put("orderInfo",
					tid + "&Amount=" + total(order) + "&PayType=" + query.get("PayType"));
		}
		// WsOrderPayCheck: paid when each order named (TID, TIDs) is past awaiting payment
		boolean paid = true;
		String tids = query.get("TIDs") == null ? "" : query.get("TIDs");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject each = orders.getJSONObject(i);
			if (("," + tids + ",").contains("," + each.get("tid") + ",") && each.getInt("status") == 3) {
				paid = false;
			}
		}
		return Backend.status(true, "").put("paid", paid && status != 3);
	}

	/** The order with the tid among the orders, or null. */
	static JSONObject order(JSONArray orders, int tid) throws Exception {
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getInt("tid") == tid) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	/** A payment of a pay action: its order info, signed with a key of its own. */
	private Object payGet(Map<String, String> query) throws Exception {
		JSONObject action = this.data.getJSONObject("payActions").optJSONObject(query.get("ActionID"));
		if (action == null) {
			return Backend.status(false, "No such payment.");
		}
		int id = this.data.getInt("nextPayment");
		this.data.put("nextPayment", id + 1);
		String payId = "P" + id + "&Amount=" + action.getString("amount") + "&PayType=" + query.get("PayType");
		String key = Integer.toHexString(payId.hashCode());
		return Backend.status(true, "").put("orderInfo", "PayID=" + payId + "&sign=" + key).put("verifyKey", key);
	}

	private JSONObject payAction(JSONObject order) throws Exception {
		return new JSONObject().put("type", 2004).put("title", "Pay").put("payTypeList", "1")
				.put("actionParam", "TID=" + order.get("tid") + "&toUID=" + goods(order).get("seller"));
	}

	private JSONObject goods(JSONObject entry) throws Exception {
		return this.data.getJSONObject("goods").optJSONObject(entry.get("item").toString());
	}

	/** "Tea cup · Blue × 2" */
	private String line(JSONObject entry) throws Exception {
		JSONObject goods = goods(entry);
		return goods.getString("title") + " · " + goods.getJSONObject("skus").getString(entry.get("sku").toString()) + " × "
				+ entry.get("count");
	}

	private String total(JSONObject entry) throws Exception {
		return String.format(Locale.US, "%.2f", goods(entry).getDouble("price") * entry.getInt("count"));
	}

	private String state(JSONObject order) throws Exception {
		return this.data.getJSONObject("states").getString(order.get("status").toString());
	}

	private static JSONArray titles(Object... titles) throws Exception {
		JSONArray items = new JSONArray();
		for (Object title : titles) {
			items.put(new JSONObject().put("title", title));
		}
		return items;
	}

	static int number(Map<String, String> query, String name) {
		try {
			return Integer.parseInt(query.get(name));
		} catch (Exception e) {
			return 0;
		}
	}
}
