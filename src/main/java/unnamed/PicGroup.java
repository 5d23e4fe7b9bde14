/*
 * Collects the ids from the "pics" array of an upload answer.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * An uploaded picture as the backend keeps it (WsPicUpload): its stored pictures.
 */
public class PicGroup {
	public ArrayList pics = new ArrayList();

	public PicGroup(HttpResponses response) {
		JSONArray array = response.json.optJSONArray("pics");
		// A missing array leaves pics empty. Only "id" is read from each entry.
		for (int i = 0; array != null && i < array.length(); i++) {
			PicInfo pic = new PicInfo();
			pic.id = array.optJSONObject(i).optLong("id");
			this.pics.add(pic);
		}
	}
}
