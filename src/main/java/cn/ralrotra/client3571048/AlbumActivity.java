/*
 * Full-screen picture gallery built on BaseActivity. onCreate swaps the content area for an
 * AlbumLayout and routes touches on it through a TouchListener, with each picture sized to the
 * screen. The static getters and setters give those helper classes access to the private state:
 * the touch start point, the gallery, its adapter, the title view and the image paths. Each setter
 * returns the value it stores, so a caller can use the assignment as an expression.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;
import unnamed.TouchListener;

public class AlbumActivity extends BaseActivity {
	/**
	 * Point where the current touch began, read and written only through the static accessors
	 * below.
	 */
	private float startX, startY;
	private AlbumAdapter adapter;
	private Gallery gallery;
	private TextView titleView;
	private String[] imagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
		super.onCreate(savedInstanceState);
		// Drops any views contentLayout already holds so only the album is shown.
		contentLayout.removeAllViews();
		// Each picture fills the screen.
		imageWidth = screenWidth;
		imageHeight = getResources().getDisplayMetrics().heightPixels;
		contentLayout.addView(new AlbumLayout(this, this));
		// Installed after the album view is added, so touches on the content layout go to a
		// TouchListener bound to this activity.
		contentLayout.setOndispatchTouchEvent(new TouchListener(this));
		
		}catch(Exception ex){
			// Any exception during setup, including one from super.onCreate, closes the activity
			// instead of leaving a half-built screen.
			finish();
		}
	}
	
	public static float getStartX(AlbumActivity albumActivity) {
		return albumActivity.startX;
	}

	public static float setStartX(AlbumActivity albumActivity, float startX) {
		albumActivity.startX = startX;
		return startX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity albumActivity, AlbumAdapter adapter) {
		albumActivity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity albumActivity, Gallery gallery) {
		albumActivity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity albumActivity, TextView titleView) {
		albumActivity.titleView = titleView;
		return titleView;
	}

	public static String[] setImagePaths(AlbumActivity albumActivity, String[] imagePaths) {
		albumActivity.imagePaths = imagePaths;
		return imagePaths;
	}

	public static float getStartY(AlbumActivity albumActivity) {
		return albumActivity.startY;
	}

	public static float setStartY(AlbumActivity albumActivity, float startY) {
		albumActivity.startY = startY;
		return startY;
	}

	public static String[] getImagePaths(AlbumActivity albumActivity) {
		return albumActivity.imagePaths;
	}

	public static TextView getTitleView(AlbumActivity albumActivity) {
		return albumActivity.titleView;
	}

	public static Gallery getGallery(AlbumActivity albumActivity) {
		return albumActivity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity albumActivity) {
		return albumActivity.adapter;
	}

	/** The size of each picture of the gallery. */
	public int imageWidth, imageHeight;

}
