/*
 * loadImage first tags the view with its cache key and serves a kept bitmap at once. Otherwise it
 * starts one thread per image, which fetches, scales and caches the bitmap, then posts it back
 * through the handler. The cache belongs to each loader instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Loads images into ImageViews off the UI thread, keeping each loaded bitmap under its cache name
 * (the URL when none is given). Mode 5 reads a local file instead of a URL; a width and height
 * above 0 scale the image to them.
 */
public final class ImageLoader {
	private final HashMap cache = new HashMap();

	/**
	 * A Handler binds to the Looper of the thread that constructs the loader, so the loader must
	 * be built on the UI thread for the posts to reach views there.
	 */
	private final Handler handler = new Handler();

	public ImageLoader(Context context) {
	}

	public final void loadImage(Context context, String url, ImageView view, int width, int height, String cacheName,
			int mode) {
		loadImage(context, url, view, null, width, height, cacheName, mode);
	}

	public final void loadImage(final Context context, final String url, final ImageView view, Bitmap placeholder,
			final int width, final int height, String cacheName, final int mode) {
		// With cacheName null or "", the URL itself is the key, so two views of one URL share a
		// bitmap.
		final String key = cacheName == null || cacheName.equals("") ? url : cacheName;
		// The tag is set before anything else, so a later image for a different key cannot
		// overwrite this view.
		view.setTag(key);
		Bitmap kept = (Bitmap) this.cache.get(key);
		if (kept != null) {
			view.setImageBitmap(kept);
			return;
		}
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// With no URL the view keeps the placeholder, or its old image when no placeholder is
		// given.
		if (url == null || url.equals("")) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = mode == 5 ? BitmapFactory.decodeFile(url) : HttpClient.loadBitmap(context, url);
					if (bitmap != null && width > 0 && height > 0) {
						// Scaling happens only when both sizes are positive; width 100 with height
						// 0 keeps the original size.
						bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
					}
					final Bitmap loaded = bitmap;
					// A failed decode is neither cached nor shown, so the next request for that
					// key tries again.
					if (loaded != null) {
						cache.put(key, loaded);
						handler.post(new Runnable() {
							@Override
							public void run() {
								// A recycled view may show another image by now.
								if (key.equals(view.getTag())) {
									view.setImageBitmap(loaded);
								}
							}
						});
					}
				} catch (Exception e) {
					AlertHelper.logDebug("ImageLoader", url + ": " + e);
				}
			}
		}.start();
	}
}
