package unnamed;

import android.content.Context;

/**
 * The backend's shop calls and picture URLs.
 */
public final class ApiClient {
	/** A square picture's URL. */
	public static String getImageUrl(Context context, String source, int size) {
		return AlertHelper.buildImageUrl(context, source, size, size);
	}

	/**
	 * A page of the goods a coupon can be used on: GET /weshop/coupon/WsCouponGoods.json with the
	 * action's parameters.
	 */
	public static CouponListInfo getCouponList(Context context, String params, int pageIndex, int pageSize)
			throws Exception {
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/WsCouponGoods." + ApiConfig.pageExtension
				+ "?PageIndex=" + pageIndex + "&PageSize=" + pageSize + params + ApiConfig.getCommonParams(context);
		return new CouponListInfo(HttpClient.request(context, url, 0, false, true));
	}

	/**
	 * The card of a place: GET /map/MapCard.json?ID=.
	 */
	public static MapCard getMapCard(Context context, int id) throws Exception {
		String url = ApiConfig.getBaseUrl(context, "") + "/map/MapCard." + ApiConfig.pageExtension + "?ID=" + id
				+ ApiConfig.getCommonParams(context);
		return new MapCard(HttpClient.request(context, url, 0, false, true));
	}
}
