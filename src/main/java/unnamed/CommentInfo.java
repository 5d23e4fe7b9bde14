/*
 * One comment built from a JSON object with opt getters, so missing keys become 0, false or empty
 * text instead of throwing. strings fills pictures from the pictures array, and parseList turns a
 * comments array into a list of these, as CommentPage uses it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment on an item as the backend shows it to the user: its author, text, time, pictures,
 * approvals and whether the user may delete it.
 */
public class CommentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id that CommentDeleteRunnable sends to AlertHelper.deleteComment.
	 */
	public long commentId;
	public long userId;
	public long homepageUid;
	public String userName;
	public String avatarUrl;
	public int level;
	public String time;
	public String content;
	public boolean deletable;
	public ArrayList pictures;
	public int approvalCount;

	public CommentInfo(JSONObject json) {
		this.commentId = json.optLong("commentId");
		this.userId = json.optLong("userId");
		this.homepageUid = json.optLong("homepageUid");
		this.userName = json.optString("userName");
		this.avatarUrl = json.optString("avatarUrl");
		this.level = json.optInt("level");
		this.time = json.optString("time");
		this.content = json.optString("content");
		this.deletable = json.optBoolean("deletable");
		this.pictures = strings(json.optJSONArray("pictures"));
		this.approvalCount = json.optInt("approvalCount");
	}

	/** The texts of a JSON array, none for a missing array. */
	static ArrayList strings(JSONArray array) {
		ArrayList list = new ArrayList();
		// array != null is checked on every pass; with a null array the body never runs and the
		// empty list is returned.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	/** The comments of a JSON array, none for a missing array. */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be a JSON object. Otherwise optJSONObject yields null, and the
			// constructor's first optLong call on it throws NullPointerException.
			list.add(new CommentInfo(array.optJSONObject(i)));
		}
		return list;
	}
}
