/*
 * Reads the paging position of a backend answer.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Which page of a paged answer this is (from 1) and how many pages there are.
 */
public class PageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int pageIndex;
	public int pageCount;

	public PageInfo(JSONObject json) {
		// Both fields are 0 when the key is missing.
		this.pageIndex = json.optInt("pageIndex");
		this.pageCount = json.optInt("pageCount");
	}

	/** The answer's "paging" object, or null when it has none. */
	public static PageInfo parse(HttpResponses response) {
		JSONObject paging = response.json.optJSONObject("paging");
		// A missing "paging" object gives null instead of a PageInfo with zeros, so callers must
		// check for null.
		return paging == null ? null : new PageInfo(paging);
	}
}
