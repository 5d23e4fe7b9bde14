package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The backend's item detail pages, shops and users, seeded from shopdetail.json, with the goods of
 * order.json and the comments that address.json keeps (WsCommentSubmit): the comment lists,
 * deleting and approving comments, and each user's visits of the items. Users, comment authors,
 * approvers and visitors are accounts.
 */
public final class ShopDetailRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("shopdetail.json");
		backend.route("/weshop/item/WsItemDetail.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String id = query.get("ItemID");
				JSONObject item = data.getJSONObject("items").optJSONObject(String.valueOf(id));
				if (item == null) {
					return Backend.status(false, "No item " + id);
				}
				JSONObject goods = backend.data.get("order.json").getJSONObject("goods").getJSONObject(id);
				JSONObject shop = new JSONObject(data.getJSONObject("shops").getJSONObject(item.getString("shopId")).toString())
						.put("shopId", item.getLong("shopId"));
				List<JSONObject> comments = comments(backend, id);
				JSONArray latest = new JSONArray();
				JSONArray userPics = new JSONArray();
				String user = backend.account(query);
				for (JSONObject comment : comments) {
					JSONObject shown = shown(backend, comment, user);
					if (latest.length() < 3) {
						latest.put(shown);
					}
					for (int i = 0; i < shown.getJSONArray("pictures").length(); i++) {
						userPics.put(new JSONObject().put("userId", shown.getLong("userId")).put("picUrl", backend.url()
								+ "/utility/Image.json?src=" + shown.getJSONArray("pictures").getString(i) + "&w=40&h=40"));
					}
				}
				JSONObject product = new JSONObject().put("itemId", Long.parseLong(id)).put("title", goods.getString("title"))
						.put("price", goods.get("price").toString()).put("intro", item.getString("intro"))
						.put("pictures", item.getJSONArray("pictures")).put("skus", goods.getJSONObject("skus"));
				return Backend.status(true, "").put("settings", new JSONObject().put("showCart", item.getBoolean("showCart")))
						.put("product", product).put("commentSection", new JSONObject().put("comments", latest)).put("shop", shop)
						.put("items", item.getJSONArray("actions")).put("pictures", shop.getJSONArray("pictures"))
						.put("userPics", userPics);
			}
		});
		backend.route("/weshop/item/WsCommentList.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return page(backend, comments(backend, query.get("ItemID")), query);
			}
		});
		backend.route("/weshop/item/WsRatedCommentList.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				List<JSONObject> comments = comments(backend, query.get("ItemID"));
				Collections.sort(comments, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return approvers(b).length() - approvers(a).length();
					}
				});
				return page(backend, comments, query);
			}
		});
		backend.route("/weshop/item/WsCommentDelete.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject comment = comment(backend, query.get("CommentID"));
				if (comment == null) {
					return Backend.status(false, "No comment " + query.get("CommentID"));
				}
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				if (!comment.optString("user").equals(user)) {
					return Backend.status(false, "You can only delete your own comments.");
				}
				comment.put("deleted", true);
				return Backend.status(true, "");
			}
		});
		backend.route("/weshop/item/WsCommentApproval.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject comment = comment(backend, query.get("commentId"));
				if (comment == null) {
					return Backend.status(false, "No comment " + query.get("commentId"));
				}
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				JSONArray approvers = approvers(comment);
				for (int i = 0; i < approvers.length(); i++) {
					if (approvers.getString(i).equals(user)) {
						return Backend.status(false, "You have rated this comment already.");
					}
				}
				comment.put("approvedBy", approvers.put(user));
				return Backend.status(true, "Thank you for rating.");
			}
		});
		backend.route("/weshop/item/WsItemExtra.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String user = backend.account(query);
				if (user.equals("")) {
					return Backend.status(false, "Please log in first.");
				}
				String key = query.get("ItemID") + "/" + user;
				data.getJSONObject("visits").put(key, data.getJSONObject("visits").optInt(key) + 1);
				return Backend.status(true, "").put("visits", data.getJSONObject("visits").getInt(key));
			}
		});
		backend.route("/weshop/shop/WsShopInfo.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject shop = data.getJSONObject("shops").optJSONObject(String.valueOf(query.get("ShopID")));
				if (shop == null) {
					return Backend.status(false, "No shop " + query.get("ShopID"));
				}
				return Backend.status(true, "").put("shop", shop);
			}
		});
	}

	/** The item's comments that are not deleted, newest first. */
	private static List<JSONObject> comments(Backend backend, String itemId) throws Exception {
		JSONArray all = backend.data.get("address.json").getJSONArray("comments");
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject comment = all.getJSONObject(i);
			if (String.valueOf(comment.optLong("itemId")).equals(itemId) && !comment.optBoolean("deleted")) {
				comments.add(comment);
			}
		}
		return comments;
	}

	private static JSONObject comment(Backend backend, String commentId) throws Exception {
		JSONArray all = backend.data.get("address.json").getJSONArray("comments");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).optLong("commentId")).equals(commentId) && !all.getJSONObject(i).optBoolean("deleted")) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray approvers(JSONObject comment) {
		return comment.has("approvedBy") ? comment.optJSONArray("approvedBy") : new JSONArray();
	}

	/** One page of the comments, as the user sees them. */
	private static JSONObject page(Backend backend, List<JSONObject> comments, Map<String, String> query) throws Exception {
		int index = Integer.parseInt(query.get("PageIndex"));
		int size = Integer.parseInt(query.get("PageSize"));
		JSONArray page = new JSONArray();
		String user = backend.account(query);
		for (int i = (index - 1) * size; i < Math.min(index * size, comments.size()); i++) {
			page.put(shown(backend, comments.get(i), user));
		}
		return Backend.status(true, "").put("comments", page).put("paging",
				new JSONObject().put("pageIndex", index).put("pageCount", Math.max(1, (comments.size() + size - 1) / size)));
	}

	/**
	 * A stored comment as a user sees it: its author (from the users), pictures (the uploads of its
	 * picture ids), approvals, and whether the user may delete it.
	 */
	static JSONObject shown(Backend backend, JSONObject comment, String user) throws Exception {
		JSONObject author = backend.data.get("shopdetail.json").getJSONObject("users").optJSONObject(comment.optString("user"));
		if (author == null) {
			author = new JSONObject().put("uid", 0).put("name", "Guest").put("avatar", "").put("level", 0);
		}
		JSONArray pictures = new JSONArray();
		for (String id : comment.optString("picIds").split(",")) {
			if (!id.equals("")) {
				pictures.put("pic" + id);
			}
		}
		return new JSONObject().put("commentId", comment.getLong("commentId")).put("userId", author.getLong("uid"))
				.put("homepageUid", author.getLong("uid")).put("userName", author.getString("name"))
				.put("avatarUrl", author.getString("avatar")).put("level", author.getInt("level"))
				.put("time", comment.optString("time")).put("content", comment.optString("content"))
				.put("deletable", comment.optString("user").equals(user)).put("pictures", pictures)
				.put("approvalCount", approvers(comment).length());
	}
}
