/*
 * Builds coupon records from the backend's JSON: parseList walks an array and hands each element
 * to the constructor, which copies the fields one by one. The nested infoText, priceInfo and
 * action objects are created only when their key is present, so they stay null otherwise and
 * readers must check before use.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One coupon of the user's list, as the backend sends it. couponId is set while the coupon is
 * offered and waits for the user's answer (given by logId); 0 for a coupon the user holds.
 */
public class CouponItem {
	public int type;
	public int couponId;
	public int logId;
	public String title;
	public Info infoText;
	public Price priceInfo;
	public boolean hasDateRange;
	public String startDate;
	public String endDate;
	public String primaryValue;
	public String secondaryValue;
	public String remark;
	public ActionItem action;

	public static final class Info {
		public String description;

		public String getDescription() {
			return this.description;
		}
	}

	public static final class Price {
		public String value;
	}

	public CouponItem(JSONObject json) {
		// The opt getters never throw for absent keys: a missing type or id becomes 0, a missing
		// flag false and a missing text an empty string.
		this.type = json.optInt("type");
		this.couponId = json.optInt("couponId");
		this.logId = json.optInt("logId");
		this.title = json.optString("title");
		if (json.has("infoText")) {
			this.infoText = new Info();
			this.infoText.description = json.optJSONObject("infoText").optString("description");
		}
		if (json.has("priceInfo")) {
			this.priceInfo = new Price();
			this.priceInfo.value = json.optJSONObject("priceInfo").optString("value");
		}
		// startDate and endDate are read either way; hasDateRange only records whether they apply.
		this.hasDateRange = json.optBoolean("hasDateRange");
		this.startDate = json.optString("startDate");
		this.endDate = json.optString("endDate");
		this.primaryValue = json.optString("primaryValue");
		this.secondaryValue = json.optString("secondaryValue");
		this.remark = json.optString("remark");
		if (json.has("action")) {
			this.action = new ActionItem(json.optJSONObject("action"));
		}
	}

	/**
	 * The coupons of a JSON array, none for a missing array.
	 */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new CouponItem(array.optJSONObject(i)));
		}
		return list;
	}
}
