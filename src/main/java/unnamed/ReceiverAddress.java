/*
 * Reads one receiver address from JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver address of the user: who, where, and whether it is the default one.
 */
public class ReceiverAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	/**
	 * These defaults only matter before the constructor runs. optString always returns a string,
	 * so after construction the fields hold either the value or "".
	 */
	public String name = "";
	public String phone = "";
	public long cityId;
	public String city = "";
	public String address = "";
	public boolean isDefault;

	public ReceiverAddress(JSONObject json) {
		this.id = json.optLong("id");
		this.name = json.optString("name");
		this.phone = json.optString("phone");
		this.cityId = json.optLong("cityId");
		this.city = json.optString("city");
		this.address = json.optString("address");
		// A missing key reads as false, so an address counts as default only when the backend says
		// so.
		this.isDefault = json.optBoolean("isDefault");
	}
}
