/*
 * Shows a place's card in a MapCardLayout under the standard title bar. loadCard fetches the card
 * on a worker thread for actionItem.actionId. It then posts to the UI thread either a
 * MapCardUpdater, or an error built from the card's status or the network-error text. The static
 * getters and setters give other classes the card, the logo size and the views that show the card.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.BitmapUtil;
import unnamed.MapCard;
import unnamed.MapCardLayout;
import unnamed.MapCardUpdater;

/**
 * The card of a place on the map (MapCardLayout): logo, name, address, district and a call button
 * for the phone. The card is loaded for the place that the action names (actionId).
 */
public class MapCardActivity extends BaseActivity {
	private MapCard card;
	private ImageView logoView;
	private TextView nameView;
	private TextView addressView;
	private TextView districtView;
	private TextView phoneView;
	private RelativeLayout callButton;
	/**
	 * The logo's size in pixels: 80 dp, converted for the screen's density, and the same for both
	 * sides.
	 */
	private int logoWidth;
	private int logoHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.logoWidth = BitmapUtil.dipToPx(this, 80.0F);
		this.logoHeight = this.logoWidth;
		// Added after BaseActivity.onCreate, so it sits over any page built from the intent's
		// extras.
		this.contentLayout.addView(new MapCardLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Loads the card off the UI thread, then shows it, or the failure. */
	public static void loadCard(final MapCardActivity activity) {
		new Thread() {
			@Override
			public void run() {
				// Stays the network-error text when the fetch throws, and that includes a null
				// card.
				String message = activity.getString(R.string.network_error);
				try {
					// Needs actionItem to be set, which BaseActivity sets from the "ActionItem"
					// extra.
					activity.card = ApiClient.getMapCard(activity, activity.actionItem.actionId);
					if (activity.card.status.success) {
						activity.handler.post(new MapCardUpdater(activity));
						// On success, only the updater is posted, and the failure path is skipped.
						return;
					}
					message = activity.card.status.message;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into a final local so the anonymous Runnable can read it.
				final String failure = message;
				activity.handler.post(new Runnable() {
					public void run() {
						// The card field is read again when the Runnable runs. If the fetch threw
						// before assigning it, the error is shown with no status.
						ActionLauncher.showError(activity, failure, activity.card == null ? null : activity.card.status);
					}
				});
			}
		}.start();
	}

	public static MapCard getCard(MapCardActivity activity) {
		return activity.card;
	}

	public static int getLogoWidth(MapCardActivity activity) {
		return activity.logoWidth;
	}

	public static int getLogoHeight(MapCardActivity activity) {
		return activity.logoHeight;
	}

	public static ImageView getLogoView(MapCardActivity activity) {
		return activity.logoView;
	}

	public static ImageView setLogoView(MapCardActivity activity, ImageView view) {
		activity.logoView = view;
		return view;
	}

	public static TextView getNameView(MapCardActivity activity) {
		return activity.nameView;
	}

	public static TextView setNameView(MapCardActivity activity, TextView view) {
		activity.nameView = view;
		return view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static TextView setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
		return view;
	}

	public static TextView getDistrictView(MapCardActivity activity) {
		return activity.districtView;
	}

	public static TextView setDistrictView(MapCardActivity activity, TextView view) {
		activity.districtView = view;
		return view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static TextView setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
		return view;
	}

	public static RelativeLayout getCallButton(MapCardActivity activity) {
		return activity.callButton;
	}

	public static RelativeLayout setCallButton(MapCardActivity activity, RelativeLayout view) {
		activity.callButton = view;
		return view;
	}
}
