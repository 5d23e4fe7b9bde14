/*
 * Parses a user object; any field missing from the JSON becomes 0 or an empty string.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A user of the shop as the backend sends it: id, name, avatar, whether the option list hides the
 * account row ("1" or "0"), and the user's shop (null when the user has none).
 */
public class UserData implements Serializable {
	private static final long serialVersionUID = 1L;

	public int uid;
	public String name;
	public String avatarUrl;
	public String hideAccount;
	public ShopInfo shopInfo;

	public UserData(JSONObject json) {
		this.uid = json.optInt("uid");
		this.name = json.optString("name");
		this.avatarUrl = json.optString("avatarUrl");
		this.hideAccount = json.optString("hideAccount");
		// The shop is parsed only when the shop key holds an object, and that ShopInfo may carry
		// an owner UserData of its own.
		this.shopInfo = json.optJSONObject("shop") == null ? null : new ShopInfo(json.optJSONObject("shop"));
	}
}
