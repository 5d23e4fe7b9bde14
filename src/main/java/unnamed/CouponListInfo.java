/*
 * Parses one page response into three parts: StatusInfo into a LoadResult, the items array into
 * goods through ShopItem.parseList, and the paging through PageInfo.parse.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the goods a coupon can be used on: the status, the goods (ShopItem) and the paging.
 */
public class CouponListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items;
	public PageInfo paging;

	public CouponListInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.items = ShopItem.parseList(response.json.optJSONArray("items"));
		this.paging = PageInfo.parse(response);
	}
}
