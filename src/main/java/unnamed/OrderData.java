/*
 * Builds a page of orders from a backend answer: its StatusInfo plus the "orders" array, turned
 * into action items by ActionItem.parseList.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's orders, each opening its detail.
 */
public class OrderData implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList orders;

	public OrderData(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.orders = ActionItem.parseList(response.json.optJSONArray("orders"));
	}
}
