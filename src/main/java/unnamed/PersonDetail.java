/*
 * Reads a person detail answer: its StatusInfo and its "page" object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A person's detail page as the backend sends it: the status and the page (its title and html
 * content).
 */
public class PersonDetail {
	public LoadResult loadResult;
	public Page page;

	public static class Page {
		public String title;
		public String content;
	}

	public PersonDetail(HttpResponses response) {
		this.loadResult = new LoadResult(response.getObject("StatusInfo"));
		JSONObject page = response.json.optJSONObject("page");
		// page is always created, so callers never see null. A missing "page" object gives an
		// empty title and empty content.
		this.page = new Page();
		this.page.title = page == null ? "" : page.optString("title");
		this.page.content = page == null ? "" : page.optString("content");
	}
}
