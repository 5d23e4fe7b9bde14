/*
 * Shows one image in a full-screen WebView with built-in zoom, with the page's load progress in
 * the window's progress bar. The WebView's clients report errors and progress back to this
 * activity. The touch listeners and the menu key hide and show the reload, close and menu controls
 * through viewerControls. The image URL is built from the "SourceID" extra and the screen's pixel
 * size, so the loaded image can match the display.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.ErrorWebViewClient;
import unnamed.FinishClickListener;
import unnamed.ProgressChromeClient;
import unnamed.ReloadClickListener;
import unnamed.TouchFocusListener;
import unnamed.TouchHideListener;
import unnamed.ViewerControls;
import unnamed.ViewerMenuAdapter;

/**
 * Shows the image of the extra "SourceID" in a WebView, with the load's progress in the window's
 * progress bar. Touches hide the reload and close buttons and the menu; the menu key shows them.
 */
public class ImageViewerActivity extends Activity {
	/**
	 * Holds the WebView and the controls panel, so the listeners and the menu key can toggle the
	 * panel.
	 */
	public ViewerControls viewerControls;
	/**
	 * The "SourceID" extra; it is null when the intent lacks it.
	 */
	private String imageSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.image_viewer);
		this.imageSource = getIntent().getStringExtra("SourceID");
		WebView webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ErrorWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new TouchFocusListener(this));
		findViewById(R.id.viewer_root).setOnTouchListener(new TouchHideListener(this));
		this.viewerControls = new ViewerControls(webView, findViewById(R.id.viewer_controls));
		findViewById(R.id.viewer_reload).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new FinishClickListener(this));
		// The menu: home and share.
		ArrayList menu = new ArrayList();
		// Each menu item is a bare ActionItem with only its type set.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			menu.add(item);
		}
		((GridView) findViewById(R.id.viewer_menu)).setAdapter(new ViewerMenuAdapter(this, this, menu));
		// Loading starts only after the clients are set, so the first progress and error events
		// reach them.
		webView.loadUrl(getImageUrl(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed here to show the controls, so the system options menu never
		// opens.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.viewerControls.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static String getImageSource(ImageViewerActivity activity) {
		return activity.imageSource;
	}

	/** The image's URL at the screen's size. */
	public static String getImageUrl(ImageViewerActivity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The display's current pixel width and height go into the URL. For example, a 720×1280
		// screen passes 720 and 1280, and a rotated screen passes them swapped.
		return AlertHelper.buildImageUrl(activity, activity.imageSource, metrics.widthPixels, metrics.heightPixels);
	}
}
