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

	/** The user's shopping cart. */
	public static ShopCartListInfo getShopCartList(Context context) throws Exception {
		return new ShopCartListInfo(HttpClient.request(context, orderUrl(context, "WsShopCartList", ""), 0, true, false));
	}

	/** A page of the user's orders; param is "FilterType=N" or empty for all. */
	public static OrderData getMyOrders(Context context, String param, int page, int size) throws Exception {
		String query = param + "&Page=" + page + "&PageSize=" + size;
		return new OrderData(HttpClient.request(context, orderUrl(context, "WsOrderList", query), 0, true, false));
	}

	/** One order; param names it ("TID=N"). */
	public static OrderDetailInfo getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailInfo(HttpClient.request(context, orderUrl(context, "WsOrderDetail", param), 0, true, false));
	}

	/** An order's parcels and the tracking of the one param names. */
	public static LogisticInfo getLogistic(Context context, String param) throws Exception {
		return new LogisticInfo(HttpClient.request(context, orderUrl(context, "WsOrderLogistic", param), 0, true, false));
	}

	private static String orderUrl(Context context, String page, String query) {
		return ApiConfig.getBaseUrl(context, "") + "/weshop/order/" + page + "." + ApiConfig.pageExtension + "?" + query
				+ ApiConfig.getCommonParams(context);
	}
}
