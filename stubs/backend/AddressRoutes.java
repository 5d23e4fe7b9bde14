/*
 * Registers handlers that keep address books, cities, comments and picture ids in the data loaded
 * from address.json, changing it in place. Chunked uploads grow in a map keyed by login string and
 * file name until Size is reached. WsOrderFinish marks orders in the order.json data held by
 * backend.data.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend's receiver addresses (one book per account), the cities of the city picker,
 * comments, order evaluations (of the user's orders of order.json) and the picture uploads they
 * carry, seeded from address.json.
 */
public final class AddressRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("address.json");
		final Map<String, ByteArrayOutputStream> uploads = new HashMap<String, ByteArrayOutputStream>();
		backend.route("/weshop/order/WsReceiverAddressList.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray book = book(backend, data, query);
				return book == null ? Backend.status(false, "Please log in first.") : Backend.status(true, "").put("addresses", book);
			}
		});
		backend.route("/weshop/order/WsReceiverAddressSave.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray book = book(backend, data, query);
				if (book == null) {
					return Backend.status(false, "Please log in first.");
				}
				if (empty(query, "Name") || empty(query, "Phone") || empty(query, "City") || empty(query, "Address")) {
					return Backend.status(false, "Please fill in the receiver, phone, city and street.");
				}
				JSONObject address = null;
				for (int i = 0; i < book.length(); i++) {
					if (book.getJSONObject(i).getLong("id") == Long.parseLong(query.get("ID"))) {
						address = book.getJSONObject(i);
					}
				}
				if (address == null) {
					if (!query.get("ID").equals("0")) {
						return Backend.status(false, "No address " + query.get("ID"));
					}
					address = new JSONObject().put("id", data.getInt("nextId"));
					data.put("nextId", data.getInt("nextId") + 1);
					book.put(address);
				}
				boolean isDefault = "1".equals(query.get("IsDefault"));
				for (int i = 0; isDefault && i < book.length(); i++) {
					book.getJSONObject(i).put("isDefault", false);
				}
				address.put("name", query.get("Name")).put("phone", query.get("Phone")).put("city", query.get("City"))
						.put("cityId", Long.parseLong(query.get("CityID"))).put("address", query.get("Address"))
						.put("isDefault", isDefault);
				return Backend.status(true, "");
			}
		});
		backend.route("/weshop/order/WsCityList.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray cities = data.getJSONObject("cities").optJSONArray(query.get("ParentID"));
				if (cities == null) {
					return Backend.status(false, "No city " + query.get("ParentID"));
				}
				return Backend.status(true, "").put("cities", cities);
			}
		});
		backend.route("/weshop/item/WsPicUpload.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String key = query.get("loginstr") + "/" + query.get("FileName");
				ByteArrayOutputStream file = uploads.get(key);
				if (query.get("Offset").equals("0")) {
					file = new ByteArrayOutputStream();
					uploads.put(key, file);
				}
				if (file == null || file.size() != Integer.parseInt(query.get("Offset"))) {
					return Backend.status(false, "The upload of " + query.get("FileName") + " is out of step.");
				}
				file.write(Base64.getDecoder().decode(query.get("Data")));
				if (file.size() < Integer.parseInt(query.get("Size"))) {
					return Backend.status(true, "").put("received", file.size());
				}
				uploads.remove(key);
				int id = data.getInt("nextPicId");
				data.put("nextPicId", id + 1);
				data.getJSONObject("pictures").put(String.valueOf(id), file.size());
				return Backend.status(true, "").put("pics", new JSONArray().put(new JSONObject().put("id", id)));
			}
		});
		backend.route("/weshop/item/WsCommentSubmit.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				if (empty(query, "Content")) {
					return Backend.status(false, "Please write your comment.");
				}
				JSONObject comment = new JSONObject().put("commentId", data.getJSONArray("comments").length() + 1)
						.put("itemId", Long.parseLong(query.get("ItemID"))).put("content", query.get("Content"))
						.put("picIds", query.get("PicIds")).put("orderId", query.containsKey("OrderID") ? query.get("OrderID") : "")
						.put("user", user);
				data.getJSONArray("comments").put(comment);
				return Backend.status(true, "").put("Comment", ShopDetailRoutes.shown(backend, comment, user));
			}
		});
		backend.route("/weshop/order/WsOrderFinish.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				// the order among the user's orders of order.json
				JSONObject orders = backend.data.get("order.json").getJSONObject("users").optJSONObject(user);
				int tid = OrderRoutes.number(query, "OrderID");
				JSONObject order = orders == null ? null : OrderRoutes.order(orders.getJSONArray("orders"), tid);
				if (order == null) {
					return Backend.status(false, "No order " + query.get("OrderID"));
				}
				if (order.optBoolean("finished")) {
					return Backend.status(false, "Order " + query.get("OrderID") + " is finished already.");
				}
				// the order's msg is the buyer's note; the evaluation's text is kept beside it
				order.put("finished", true).put("evaluation", query.get("msg")).put("picIds", query.get("PicIds"));
				return Backend.status(true, "");
			}
		});
	}

	private static boolean empty(Map<String, String> query, String name) {
		return query.get(name) == null || query.get(name).trim().equals("");
	}

	/** The address book of the request's account, new and empty for a new user; null when logged out. */
	private static JSONArray book(Backend backend, JSONObject data, Map<String, String> query) throws Exception {
		String user = backend.account(query);
		if (user.equals("")) {
			return null;
		}
		if (!data.getJSONObject("addressBooks").has(user)) {
			data.getJSONObject("addressBooks").put(user, new JSONArray());
		}
		return data.getJSONObject("addressBooks").getJSONArray(user);
	}
}
