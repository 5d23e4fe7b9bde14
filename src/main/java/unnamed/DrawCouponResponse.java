/*
 * Parses the draw response: StatusInfo into status and, only when a result key exists, the drawn
 * CouponItem; otherwise result stays null.
 */
package unnamed;

/**
 * The backend's answer to /weshop/coupon/WsDrawCoupon.json: the coupon drawn with the code.
 */
public final class DrawCouponResponse {
	public LoadResult status;
	public CouponItem result;

	public DrawCouponResponse(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		if (response.json.has("result")) {
			this.result = new CouponItem(response.json.optJSONObject("result"));
		}
	}
}
