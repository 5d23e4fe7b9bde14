/*
 * The constructor reads the status, then each "articles" entry as ArticleData and each "topics"
 * entry as TopicData in array order, then the paging. Missing arrays leave their lists empty.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One page of a content list: the status, its articles or its topics, and the paging.
 */
public class ListData {
	public LoadResult result;
	public ArrayList articles = new ArrayList();
	public ArrayList topics = new ArrayList();
	public PageInfo paging;

	public ListData(HttpResponses response) {
		this.result = new LoadResult(response.getObject("StatusInfo"));
		JSONArray articles = response.json.optJSONArray("articles");
		for (int i = 0; articles != null && i < articles.length(); i++) {
			this.articles.add(new ArticleData(articles.optJSONObject(i)));
		}
		JSONArray topics = response.json.optJSONArray("topics");
		for (int i = 0; topics != null && i < topics.length(); i++) {
			this.topics.add(new TopicData(topics.optJSONObject(i)));
		}
		// PageInfo reads the paging from the whole response, not from a sub-object.
		this.paging = PageInfo.parse(response);
	}
}
