/*
 * Builds one order from a backend answer: StatusInfo, the "items" and "actions" arrays, both
 * parsed by ActionItem.parseList, and the query string.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order: its lines, the actions it offers (pay, logistics, dispute) and the query that loads
 * it.
 */
public class OrderDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items;
	public ArrayList actions;
	public String query;

	public OrderDetailInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.items = ActionItem.parseList(response.json.optJSONArray("items"));
		this.actions = ActionItem.parseList(response.json.optJSONArray("actions"));
		// optString gives "" when "query" is missing, so the field is never null from this
		// constructor.
		this.query = response.json.optString("query");
	}
}
