/*
 * Reads one topic object; a missing title or author becomes an empty string, and missing replies
 * become 0.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A forum topic of a content list: title, author and number of replies.
 */
public class TopicData {
	public String title;
	public String author;
	public int replies;

	public TopicData(JSONObject json) {
		this.title = json.optString("title");
		this.author = json.optString("author");
		this.replies = json.optInt("replies");
	}
}
