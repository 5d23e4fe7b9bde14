/*
 * Saves the viewer's image to a PNG in the cache directory, off the UI thread, then opens a share
 * chooser for that file. Any failure while loading or writing is logged with the source and ends
 * in a toast.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.ralrotra.client3571048.ImageViewerActivity;

/**
 * Fetches the viewer's image into a file off the UI thread, then offers it to the apps that take
 * an image (share chooser).
 */
public final class ShareImageTask extends AsyncTask<Object, Void, File> {
	private ImageViewerActivity activity;
	private String source;

	public ShareImageTask(ImageViewerActivity activity, String source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	protected File doInBackground(Object... params) {
		try {
			Bitmap bitmap = HttpClient.loadBitmap(this.activity, ImageViewerActivity.getImageUrl(this.activity));
			// Uses external cache when it exists, otherwise the app's internal cache.
			File dir = this.activity.getExternalCacheDir() != null ? this.activity.getExternalCacheDir() : this.activity.getCacheDir();
			// The name is fixed, so each share overwrites the previous file.
			File file = new File(dir, "image.png");
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not affect the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			AlertHelper.logDebug("ShareImageTask", this.source + ": " + e);
			// null tells onPostExecute that the image could not be saved.
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			Toast.makeText(this.activity, R.string.load_failed, Toast.LENGTH_LONG).show();
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		// The file is attached as EXTRA_STREAM with the image/png type, so the chooser lists apps
		// that accept images.
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		this.activity.startActivity(Intent.createChooser(send, this.activity.getString(R.string.menu_share)));
	}
}
