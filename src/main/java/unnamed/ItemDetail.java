/*
 * The constructor parses one detail response, and each part reads its own member through getObject
 * or optJSONArray. A missing object therefore reaches its parser as an empty JSONObject. Of the
 * settings only showCart is read here; the other DetailSettings fields keep their defaults.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item's detail page as the backend sends it: the page settings, the product, its latest
 * comments, its shop, the three item actions (ShopItem), the shop's pictures and the users'
 * pictures (UserPicItem).
 */
public class ItemDetail {
	public LoadResult status;
	public DetailSettings settings = new DetailSettings();
	public ProductInfo product;
	public CommentPage commentSection;
	public ShopInfo shop;
	public ArrayList items;
	public ArrayList pictures;
	public ArrayList userPics = new ArrayList();

	public ItemDetail(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.settings.showCart = response.getObject("settings").json.optBoolean("showCart");
		this.product = new ProductInfo(response.getObject("product").json);
		this.commentSection = new CommentPage(response.getObject("commentSection"));
		this.shop = new ShopInfo(response.getObject("shop").json);
		this.items = ShopItem.parseList(response.json.optJSONArray("items"));
		this.pictures = CommentInfo.strings(response.json.optJSONArray("pictures"));
		JSONArray userPics = response.json.optJSONArray("userPics");
		// Without a "userPics" array the loop does not run, and userPics stays an empty list.
		for (int i = 0; userPics != null && i < userPics.length(); i++) {
			JSONObject pic = userPics.optJSONObject(i);
			UserPicItem item = new UserPicItem();
			item.picUrl = pic.optString("picUrl");
			// optLong gives 0 for a missing or non-numeric userId.
			item.userId = pic.optLong("userId");
			this.userPics.add(item);
		}
	}
}
