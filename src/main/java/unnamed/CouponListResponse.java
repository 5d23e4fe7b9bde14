/*
 * Reads the coupon list response in one pass: the status first, then two coupon lists through
 * CouponItem.parseList, each empty when its array is missing, then the paging.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The backend's answer to /weshop/coupon/wsusercouponlist.json: a page of coupons, the coupons
 * new since, and which page of how many it is.
 */
public final class CouponListResponse {
	public LoadResult status;
	public ArrayList coupons;
	public ArrayList newCoupons;
	public PageInfo pageInfo;

	/**
	 * Page numbers exactly as sent; pageInfo stays null when the response has no pageInfo object,
	 * so callers must check before reading them.
	 */
	public static final class PageInfo {
		public int currentPage;
		public int pageCount;
	}

	public CouponListResponse(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.coupons = CouponItem.parseList(response.json.optJSONArray("coupons"));
		this.newCoupons = CouponItem.parseList(response.json.optJSONArray("newCoupons"));
		JSONObject page = response.json.optJSONObject("pageInfo");
		if (page != null) {
			this.pageInfo = new PageInfo();
			this.pageInfo.currentPage = page.optInt("currentPage");
			this.pageInfo.pageCount = page.optInt("pageCount");
		}
	}
}
