/*
 * Fetches an image off the UI thread and sets it as a view's background. doInBackground builds the
 * address from url with AlertHelper and loads it with HttpClient, and onPostExecute then wraps the
 * bitmap for the layout on the UI thread. The execute params are never read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * Loads a page's background image and sets it on the layout.
 */
public final class BackgroundLoader extends AsyncTask<Object, Void, Bitmap> {
	private BaseActivity activity;

	private View layout;

	private String url;

	public BackgroundLoader(BaseActivity activity, View layout, String url) {
		this.activity = activity;
		this.layout = layout;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			return HttpClient.loadBitmap(this.activity, AlertHelper.buildImageUrl(this.activity, this.url, 0, 0));
		} catch (Exception e) {
			// Any failure is logged and turned into null, which onPostExecute skips, so the layout
			// keeps its old background.
			AlertHelper.logDebug("BackgroundLoader", this.url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			this.layout.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
		}
	}
}
