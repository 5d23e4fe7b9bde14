package backend;

import org.json.JSONObject;

import java.util.Map;

/**
 * The backend's web pages: each page's settings (URL, full screen, orientation, toolbar, floating
 * bar) and the ad it shows, seeded from web.json.
 */
public final class WebRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("web.json");
		backend.route("/web/WebMode.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject page = data.getJSONObject("pages").optJSONObject(query.get("SourceID"));
				if (page == null) {
					return Backend.status(false, "No page " + query.get("SourceID"));
				}
				JSONObject answer = Backend.status(true, "").put("webModeInfo", page);
				JSONObject ad = data.getJSONObject("ads").optJSONObject(page.optString("ad"));
				if (ad != null) {
					// The icon is one of the backend's pictures, at the ad's size.
					answer.put("advInfo", new JSONObject(ad.toString()).put("iconUrl", backend.url()
							+ "/utility/Image.json?src=" + ad.getString("icon") + "&w=200&h=80"));
				}
				return answer;
			}
		});
	}
}
