/*
 * Parses the detail response object. Each part is built only when its key holds a JSON object and
 * stays null otherwise, so callers must check weibo, both tab lists and both extra actions for
 * null before using them.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A post's detail page: the post, the first page of each tab's list and two extra actions.
 */
public class WeiboDetailData {
	public WeiboItem weibo;
	public WeiboList tabOneList;
	public WeiboList tabTwoList;
	public ActionItem firstExtra;
	public ActionItem secondExtra;

	public WeiboDetailData(JSONObject json) {
		if (json.optJSONObject("weibo") != null) {
			this.weibo = new WeiboItem(json.optJSONObject("weibo"));
		}
		if (json.optJSONObject("tabOneList") != null) {
			this.tabOneList = new WeiboList(json.optJSONObject("tabOneList"));
		}
		if (json.optJSONObject("tabTwoList") != null) {
			this.tabTwoList = new WeiboList(json.optJSONObject("tabTwoList"));
		}
		if (json.optJSONObject("firstExtra") != null) {
			this.firstExtra = new ActionItem(json.optJSONObject("firstExtra"));
		}
		if (json.optJSONObject("secondExtra") != null) {
			this.secondExtra = new ActionItem(json.optJSONObject("secondExtra"));
		}
	}
}
