/*
 * Builds the backend URLs for shop features (coupons, cities, addresses, comments, cart, orders,
 * user, shop and items) and wraps each response in its result type. Every URL is
 * ApiConfig.getBaseUrl with an empty site, a path, ApiConfig.pageExtension, a query and
 * ApiConfig.getCommonParams, fetched through HttpClient.request. Parameter strings from actions go
 * in unencoded, so each method fixes where they sit. Some go right after "?"; others follow a
 * fixed parameter and need a leading "&". Exceptions from the request or from the result
 * constructors reach the caller.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

/**
 * The backend's shop calls and picture URLs.
 */
public final class ApiClient {
	/** A square picture's URL. */
	public static String getImageUrl(Context context, String source, int size) {
		// The same size is used for width and height; a full http URL or an empty source passes
		// through unchanged.
		return AlertHelper.buildImageUrl(context, source, size, size);
	}

	/**
	 * A page of the goods a coupon can be used on: GET /weshop/coupon/WsCouponGoods.json with the
	 * action's parameters.
	 */
	public static CouponListInfo getCouponList(Context context, String params, int pageIndex, int pageSize)
			throws Exception {
		// params follows PageSize raw, so it needs a leading "&"; page 1 of 20 with "&x=3" gives
		// "?PageIndex=1&PageSize=20&x=3&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/WsCouponGoods." + ApiConfig.pageExtension
				+ "?PageIndex=" + pageIndex + "&PageSize=" + pageSize + params + ApiConfig.getCommonParams(context);
		return new CouponListInfo(HttpClient.request(context, url, 0, false, true));
	}

	/**
	 * The card of a place: GET /map/MapCard.json?ID=.
	 */
	public static MapCard getMapCard(Context context, int id) throws Exception {
		// The id goes in as an int, so no encoding is needed.
		String url = ApiConfig.getBaseUrl(context, "") + "/map/MapCard." + ApiConfig.pageExtension + "?ID=" + id
				+ ApiConfig.getCommonParams(context);
		return new MapCard(HttpClient.request(context, url, 0, false, true));
	}

	/** The provinces (parent 0) or the cities under a city: GET /weshop/order/WsCityList.json. */
	public static CityListResult getCityList(Context context, long parentId) throws Exception {
		// Passes false as the last request flag, unlike the address list and save calls, which
		// pass true.
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/order/WsCityList." + ApiConfig.pageExtension
				+ "?ParentID=" + parentId + ApiConfig.getCommonParams(context);
		return new CityListResult(HttpClient.request(context, url, 0, false, false));
	}

	/** The user's receiver addresses: GET /weshop/order/WsReceiverAddressList.json. */
	public static ReceiverAddressList getAddressList(Context context) throws Exception {
		// Nothing sits between "?" and the common parameters, so the query reads "?&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/order/WsReceiverAddressList."
				+ ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(context);
		return new ReceiverAddressList(HttpClient.request(context, url, 0, false, true));
	}

	/** Saves a receiver address (id 0 adds it): GET /weshop/order/WsReceiverAddressSave.json. */
	public static LoadResult saveAddress(Context context, ReceiverAddress address) throws Exception {
		// The text fields are encoded and must be non-null; isDefault becomes 1 or 0, and only
		// StatusInfo is kept from the reply.
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/order/WsReceiverAddressSave."
				+ ApiConfig.pageExtension + "?ID=" + address.id + "&Name=" + URLEncoder.encode(address.name) + "&Phone="
				+ URLEncoder.encode(address.phone) + "&CityID=" + address.cityId + "&City=" + URLEncoder.encode(address.city)
				+ "&Address=" + URLEncoder.encode(address.address) + "&IsDefault=" + (address.isDefault ? 1 : 0)
				+ ApiConfig.getCommonParams(context);
		return new LoadResult(HttpClient.request(context, url, 0, false, true).getObject("StatusInfo"));
	}

	/**
	 * A comment on an item, or a reply to a user's comment, with uploaded picture ids ("12,34,");
	 * params are the page's own parameters, such as an order's, and come after the item id so that their
	 * ItemID counts: GET /weshop/item/WsCommentSubmit.json.
	 */
	public static SubmitResult submitComment(Context context, long itemId, String content, long replyUserId,
			long replyCommentId, long shopId, String picIds, String params) throws Exception {
		// picIds is encoded whole, so "12,34," travels as "12%2C34%2C"; with empty params the URL
		// holds "&&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/item/WsCommentSubmit." + ApiConfig.pageExtension
				+ "?ItemID=" + itemId + "&Content=" + URLEncoder.encode(content) + "&ReplyUserID="
				+ replyUserId + "&ReplyCommentID=" + replyCommentId + "&ShopID=" + shopId + "&PicIds="
				+ URLEncoder.encode(picIds) + "&" + params + ApiConfig.getCommonParams(context);
		// The whole response goes to SubmitResult, not just its StatusInfo.
		return new SubmitResult(HttpClient.request(context, url, 0, false, true));
	}

	/** The user's shopping cart. */
	public static ShopCartListInfo getShopCartList(Context context) throws Exception {
		// The query is empty, so the URL ends "?&loginstr=...".
		return new ShopCartListInfo(HttpClient.request(context, orderUrl(context, "WsShopCartList", ""), 0, true, false));
	}

	/** A page of the user's orders; param is "FilterType=N" or empty for all. */
	public static OrderData getMyOrders(Context context, String param, int page, int size) throws Exception {
		// With param "FilterType=2", page 1 and size 20 this gives
		// "FilterType=2&Page=1&PageSize=20"; an empty param leaves "?&Page=1".
		String query = param + "&Page=" + page + "&PageSize=" + size;
		return new OrderData(HttpClient.request(context, orderUrl(context, "WsOrderList", query), 0, true, false));
	}

	/** One order; param names it ("TID=N"). */
	public static OrderDetailInfo getOrderDetail(Context context, String param) throws Exception {
		// param goes straight after "?", so "TID=9" gives "?TID=9&loginstr=...".
		return new OrderDetailInfo(HttpClient.request(context, orderUrl(context, "WsOrderDetail", param), 0, true, false));
	}

	/** An order's parcels and the tracking of the one param names. */
	public static LogisticInfo getLogistic(Context context, String param) throws Exception {
		return new LogisticInfo(HttpClient.request(context, orderUrl(context, "WsOrderLogistic", param), 0, true, false));
	}

	private static String orderUrl(Context context, String page, String query) {
		// query is placed right after "?" unchanged, so callers pass it without a leading "&".
		return ApiConfig.getBaseUrl(context, "") + "/weshop/order/" + page + "." + ApiConfig.pageExtension + "?" + query
				+ ApiConfig.getCommonParams(context);
	}

	/** The logged-in user and the user's shop: GET /weshop/user/WsUserInfo.json. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		// The query is empty before the common parameters, as in getAddressList.
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/user/WsUserInfo." + ApiConfig.pageExtension + "?"
				+ ApiConfig.getCommonParams(context);
		return new UserInfoResult(HttpClient.request(context, url, 0, false, true));
	}

	/** A page of the posts of the user's friends: GET /weshop/user/WsFriendDynamic.json. */
	public static DynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/user/WsFriendDynamic." + ApiConfig.pageExtension
				+ "?Page=" + page + "&PageSize=" + size + ApiConfig.getCommonParams(context);
		return new DynamicList(HttpClient.request(context, url, 0, false, true));
	}

	/** The goods of the shop that params name ("&shopId=N"): GET /weshop/shop/WsShopHome.json. */
	public static CouponListInfo getShopHome(Context context, String params) throws Exception {
		// params sits directly after "?", so "&shopId=N" yields "?&shopId=N"; the reply is read as
		// a CouponListInfo.
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopHome." + ApiConfig.pageExtension + "?"
				+ params + ApiConfig.getCommonParams(context);
		return new CouponListInfo(HttpClient.request(context, url, 0, false, true));
	}

	/** An item's detail page; params name the item ("ItemID=N"): GET /weshop/item/WsItemDetail.json. */
	public static ItemDetail getItemDetail(Context context, String params) throws Exception {
		// params sits right after "?", as in "?ItemID=5&loginstr=...".
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/item/WsItemDetail." + ApiConfig.pageExtension + "?" + params
				+ ApiConfig.getCommonParams(context);
		return new ItemDetail(HttpClient.request(context, url, 0, false, true));
	}

	/** A shop's card ("shop"); params name the shop: GET /weshop/shop/WsShopInfo.json. */
	public static HttpResponses getShopInfo(Context context, String params) throws Exception {
		// Returns the raw response; reading its "shop" object is left to the caller.
		String url = ApiConfig.getBaseUrl(context, "") + "/weshop/shop/WsShopInfo." + ApiConfig.pageExtension + "?" + params
				+ ApiConfig.getCommonParams(context);
		return HttpClient.request(context, url, 0, false, true);
	}
}
