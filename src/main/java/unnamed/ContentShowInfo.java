/*
 * Parsed from one content response. StatusInfo becomes result; title, html and url come from
 * optString, so missing keys give empty text. ActionItem.parseList fills menuItems, which
 * ContentLoadedTask uses to build the menu bar.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of content for the reader: its html, title and web address, and the actions of its menu
 * bar.
 */
public class ContentShowInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public String title;
	public String html;
	public String url;
	public ArrayList menuItems;

	public ContentShowInfo(HttpResponses response) {
		this.result = new LoadResult(response.getObject("StatusInfo"));
		this.title = response.json.optString("title");
		this.html = response.json.optString("html");
		this.url = response.json.optString("url");
		this.menuItems = ActionItem.parseList(response.json.optJSONArray("menuItems"));
	}
}
