/*
 * The constructor reads the card fields from the "card" object; every field reads "" when missing,
 * since getObject never yields null. logoUrl comes from the "logo" key.
 */
package unnamed;

/**
 * The card of a place on the map: the status, logo, name, address, district and phone.
 */
public class MapCard {
	public LoadResult status;
	public String logoUrl;
	public String name;
	public String address;
	public String district;
	public String phone;

	public MapCard(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		HttpResponses card = response.getObject("card");
		this.logoUrl = card.json.optString("logo");
		this.name = card.json.optString("name");
		this.address = card.json.optString("address");
		this.district = card.json.optString("district");
		this.phone = card.json.optString("phone");
	}
}
