/*
 * Fills the map card screen from the activity's current card. It requests the logo image, sets the
 * name, address, district and phone texts, attaches the dial listener to the call button, and uses
 * the card name as the title. Because it touches views, it has to run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3571048.MapCardActivity;

public final class MapCardUpdater implements Runnable {
	final MapCardActivity activity;
	
	public MapCardUpdater(MapCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The logo width and height are used twice: to build the sized image URL through
		// AlertHelper, and as the size passed to the loader along with defaultImage.
		this.activity.imageLoader.loadImage(this.activity,
				AlertHelper.buildImageUrl(this.activity, MapCardActivity.getCard(this.activity).logoUrl, MapCardActivity.getLogoWidth(
						this.activity), MapCardActivity.getLogoHeight(
								this.activity)), MapCardActivity.getLogoView(
										this.activity), this.activity.defaultImage,
				MapCardActivity.getLogoWidth(this.activity), MapCardActivity.getLogoHeight(
						this.activity), null, 0);
		
		MapCardActivity.getNameView(this.activity).setText(
				MapCardActivity.getCard(this.activity).name);
		MapCardActivity.getAddressView(this.activity).setText(
				MapCardActivity.getCard(this.activity).address);
		MapCardActivity.getDistrictView(this.activity).setText(
				MapCardActivity.getCard(this.activity).district);
		MapCardActivity.getPhoneView(this.activity).setText(
				MapCardActivity.getCard(this.activity).phone);
		MapCardActivity.getCallButton(this.activity).setOnClickListener(new MapCardDialClickListener(this));
		this.activity.initTitleBar(MapCardActivity.getCard(this.activity).name, null);
	}
}
