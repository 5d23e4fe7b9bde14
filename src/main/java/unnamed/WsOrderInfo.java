/*
 * Built from an order-confirm response: StatusInfo becomes the LoadResult, the items array goes
 * through ActionItem.parseList, and query is kept for submitting. The fixed serialVersionUID keeps
 * its serialized form compatible while the fields stay the same.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order to confirm: its lines (goods, SKU, count, total) and the query that submits it.
 */
public class WsOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items;
	public String query;

	public WsOrderInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.items = ActionItem.parseList(response.json.optJSONArray("items"));
		this.query = response.json.optString("query");
	}
}
