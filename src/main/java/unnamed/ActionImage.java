/*
 * A form picture, named by its sourceId, or "" when the key is missing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A picture of the action form: its source on the backend.
 */
public class ActionImage {
	public String sourceId = "";

	public ActionImage(JSONObject json) {
		this.sourceId = json.optString("sourceId");
	}
}
