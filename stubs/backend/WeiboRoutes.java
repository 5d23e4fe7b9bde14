package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's posts (detail page and comment pages) and action forms (load and submit), seeded
 * from weibo.json. A submission is kept in its form's "received" list.
 */
public final class WeiboRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("weibo.json");
		backend.route("/weibo/WeiboDetail.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject post = data.getJSONObject("posts").optJSONObject(query.get("SourceID"));
				if (post == null) {
					return Backend.status(false, "No post " + query.get("SourceID"));
				}
				if (post.has("closed")) {
					return Backend.failure(post.getString("closed"), post.optJSONArray("actionItems"));
				}
				JSONObject detail = new JSONObject().put("weibo", post.getJSONObject("weibo"))
						.put("firstExtra", post.opt("firstExtra")).put("secondExtra", post.opt("secondExtra"))
						.put("tabOneList", page(data, post, "1", 1)).put("tabTwoList", page(data, post, "2", 1));
				return Backend.status(true, "").put("title", post.optString("title")).put("html", detail.toString());
			}
		});
		backend.route("/weibo/WeiboComments.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject post = data.getJSONObject("posts").optJSONObject(query.get("SourceID"));
				if (post == null || !"12".contains(String.valueOf(query.get("Tab")))) {
					return Backend.status(false, "No such list");
				}
				JSONObject page = page(data, post, query.get("Tab"), Integer.parseInt(query.get("Page")));
				return Backend.status(true, "").put("items", page.get("items")).put("nextPage", page.opt("nextPage"));
			}
		});
		backend.route("/weibo/ActionForm.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject form = data.getJSONObject("forms").optJSONObject(query.get("SourceID"));
				if (form == null) {
					return Backend.status(false, "No form " + query.get("SourceID"));
				}
				if (form.has("closed")) {
					return Backend.failure(form.getString("closed"), form.optJSONArray("actionItems"));
				}
				JSONObject answer = new JSONObject(form.toString());
				answer.remove("received");
				return answer.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
			}
		});
		backend.route("/weibo/ActionSubmit.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject form = data.getJSONObject("forms").optJSONObject(String.valueOf(query.get("FormID")));
				if (form == null || form.has("closed")) {
					return Backend.status(false, "No form " + query.get("FormID"));
				}
				JSONArray groups = form.getJSONArray("groups");
				JSONObject values = new JSONObject();
				for (int i = 0; i < groups.length(); i++) {
					JSONObject group = groups.getJSONObject(i);
					String name = group.optString("name");
					if (name.equals("")) {
						continue;
					}
					values.put(name, query.containsKey(name) ? query.get(name) : "");
					// A comment box's own action needs its text.
					JSONArray items = group.optJSONArray("items");
					for (int j = 0; items != null && j < items.length(); j++) {
						if (String.valueOf(items.getJSONObject(j).optInt("actionId")).equals(query.get("ActionID"))
								&& group.optString("type").equals("comment") && values.getString(name).trim().equals("")) {
							return Backend.status(false, "Please write something first.");
						}
					}
				}
				JSONArray received = form.getJSONArray("received");
				received.put(new JSONObject().put("ActionID", query.get("ActionID")).put("values", values)
						.put("loginstr", query.get("loginstr")));
				return Backend.status(true, "Thank you! Received " + received.length() + ".");
			}
		});
	}

	/** Page number p of a post's tab list, with the query of the next page if there is one. */
	static JSONObject page(JSONObject data, JSONObject post, String tab, int p) throws Exception {
		JSONArray all = post.optJSONArray(tab.equals("1") ? "tabOne" : "tabTwo");
		int size = data.getInt("pageSize");
		JSONArray items = new JSONArray();
		for (int i = (p - 1) * size; all != null && i < Math.min(all.length(), p * size); i++) {
			items.put(all.get(i));
		}
		JSONObject page = new JSONObject().put("items", items);
		if (all != null && all.length() > p * size) {
			page.put("nextPage", "&Tab=" + tab + "&Page=" + (p + 1));
		}
		return page;
	}
}
