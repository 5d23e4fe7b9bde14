/*
 * Builds a shop from one backend JSON object, reading every field in the constructor with the opt
 * methods, so a missing string becomes empty and a missing number becomes zero. Nested objects are
 * parsed only when present, and contactAction, banner, store, footer, both sections and the owner
 * stay null otherwise. A UserData owner may hold a ShopInfo of its own, so the two types nest in
 * both directions.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop: its store card (name, logo, hours, address, intro, notice, phone, page, discount badge)
 * and its parts in the user centre, as the backend sends it.
 */
public class ShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String logoUrl;
	public String hours;
	public String address;
	public String intro;
	public String notice;
	public String phone;
	public String pageUrl;
	public int discountType;

	public ShopInfo(JSONObject json) {
		this.name = json.optString("name");
		this.logoUrl = json.optString("logoUrl");
		this.hours = json.optString("hours");
		this.address = json.optString("address");
		this.intro = json.optString("intro");
		this.notice = json.optString("notice");
		this.phone = json.optString("phone");
		this.pageUrl = json.optString("pageUrl");
		this.discountType = json.optInt("discountType");
		// The ids are read as long values, and a missing key gives 0.
		this.shopId = json.optLong("shopId");
		this.buyerUid = json.optLong("buyerUid");
		this.sellerUid = json.optLong("sellerUid");
		JSONObject contact = json.optJSONObject("contactAction");
		this.contactAction = contact == null ? null : new ActionItem(contact);
		// imageInfo is created by its field initialiser, which runs before the constructor body,
		// so setting its source here never meets null.
		this.imageInfo.source = json.optString("image");
		this.header = json.optString("header");
		this.banner = item(json.optJSONObject("banner"));
		this.store = item(json.optJSONObject("store"));
		this.footer = item(json.optJSONObject("footer"));
		this.itemSection = json.optJSONObject("itemSection") == null ? null : new ShopSection(json.optJSONObject("itemSection"));
		this.listSection = json.optJSONObject("listSection") == null ? null : new ShopSection(json.optJSONObject("listSection"));
		this.owner = json.optJSONObject("owner") == null ? null : new UserData(json.optJSONObject("owner"));
	}

	// the shop as the user centre shows it: a heading, a banner, the store, the owner, a section
	// of goods, a section of entries and a footer
	public String header;
	public ShopItem banner;
	public ShopItem store;
	public ShopItem footer;
	public ShopSection itemSection;
	public ShopSection listSection;
	public UserData owner;

	/**
	 * Shared by banner, store and footer: a missing object gives null instead of a ShopItem.
	 */
	private static ShopItem item(JSONObject json) {
		return json == null ? null : new ShopItem(json);
	}

	/** The shop, its buyer and its seller, and how to contact it (the item detail page). */
	public long shopId;
	public long buyerUid;
	public long sellerUid;
	public ActionItem contactAction;
	public ImageInfo imageInfo = new ImageInfo();
}
