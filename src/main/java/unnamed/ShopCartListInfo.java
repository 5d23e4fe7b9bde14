/*
 * Parses a cart response: the StatusInfo object becomes a LoadResult, and the items array becomes
 * a list through ActionItem.parseList, so each entry is an ActionItem.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The shopping cart: one entry per goods and SKU, each opening the order confirm for it.
 */
public class ShopCartListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items;

	public ShopCartListInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.items = ActionItem.parseList(response.json.optJSONArray("items"));
	}
}
