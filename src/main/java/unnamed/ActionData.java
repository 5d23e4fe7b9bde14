/*
 * Parses an action form response into its status, title, extra parameters, rows and pictures.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The action form the backend sends: its rows, its pictures and the extra parameters every
 * submission carries.
 */
public class ActionData {
	public LoadResult status;
	public String title = "";
	public String extra = "";
	public ArrayList groups = new ArrayList();
	public ArrayList images = new ArrayList();

	public ActionData(HttpResponses response) {
		// The status is read from the response's "StatusInfo" object, while the other fields come
		// from its top-level JSON.
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.title = response.json.optString("title");
		this.extra = response.json.optString("extra");
		JSONArray groups = response.json.optJSONArray("groups");
		// A missing array leaves the list empty; otherwise the entries keep their array order.
		for (int i = 0; groups != null && i < groups.length(); i++) {
			this.groups.add(new ActionGroup(groups.optJSONObject(i)));
		}
		JSONArray images = response.json.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			this.images.add(new ActionImage(images.optJSONObject(i)));
		}
	}
}
