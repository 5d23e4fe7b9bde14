/*
 * Reads an article from JSON; missing keys become "", which is how an absent picture is marked.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An article of a content list: title, summary and picture source ("" for none).
 */
public class ArticleData {
	public String title;
	public String summary;
	public String image;

	public ArticleData(JSONObject json) {
		this.title = json.optString("title");
		this.summary = json.optString("summary");
		this.image = json.optString("image");
	}
}
