package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The backend's home, module pages, action groups, statistics and pictures, seeded from
 * home.json.
 */
public final class HomeRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("home.json");
		final JSONArray stats = new JSONArray();
		backend.route("/app/Home.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return Backend.status(true, "").put("tabs", data.getJSONArray("tabs"));
			}
		});
		backend.route("/module/Module.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject module = data.getJSONObject("modules").optJSONObject(query.get("ModuleID"));
				if (module == null) {
					return Backend.status(false, "No module " + query.get("ModuleID"));
				}
				if (module.has("closed")) {
					return Backend.failure(module.getString("closed"), module.optJSONArray("actionItems"));
				}
				JSONObject answer = new JSONObject(module.toString());
				return answer.put("StatusInfo", new JSONObject().put("success", true).put("message", ""));
			}
		});
		backend.route("/module/ActionGroup.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONArray group = data.getJSONObject("actionGroups").optJSONArray(query.get("GroupID"));
				if (group == null) {
					return Backend.status(false, "No action group " + query.get("GroupID"));
				}
				return Backend.status(true, "").put("actionItems", group);
			}
		});
		backend.route("/utility/Stat.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				stats.put(query.get("Event") + " " + query.get("Page"));
				return Backend.status(true, "").put("count", stats.length());
			}
		});
		backend.route("/utility/Image.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return picture(query.get("src"), size(query.get("w")), size(query.get("h")));
			}
		});
	}

	private static int size(String value) {
		int size = value == null ? 0 : Integer.parseInt(value);
		return size > 0 ? size : 64;
	}

	/** A picture of the size asked for, in one colour that the source's name picks. */
	static byte[] picture(String source, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = (source == null ? 0 : source.hashCode()) & 0xffffff;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
