/*
 * Parses one response into a status and a list of FriendDynamic posts built element by element
 * from the items array; a missing array leaves the list empty, not null.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of posts (FriendDynamic), such as those of the user's friends.
 */
public class DynamicList implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items = new ArrayList();

	public DynamicList(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		JSONArray items = response.json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			this.items.add(new FriendDynamic(items.optJSONObject(i)));
		}
	}
}
