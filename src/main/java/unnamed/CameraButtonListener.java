/*
 * On click, launches the system camera with a fixed output file under the app's external files
 * folder, or shakes the limit hint when the album is full. The file path is stored on the album
 * through setCameraPath before the capture intent is sent with request code 50001.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

public final class CameraButtonListener implements View.OnClickListener {

	private AlbumHolder holder;

	public CameraButtonListener(AlbumHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Capture is allowed while fewer than 10 photos are held; at 10 or more the hint view is
		// shaken instead.
		if (WeShopAlbumView.getPhotos(holder.album).size() < 10) {
			String sdState = Environment.getExternalStorageState();
			// Any storage state other than mounted shows an error dialog with that state appended.
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				String sdPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// Builds <external root>/Android/data/<package name>/files/camera.jpg; every
				// capture uses this same path.
				String cachePath = sdPath + File.separatorChar + "Android/data/"
						+ WeShopAlbumView.getActivity(holder.album).getPackageName() + "/files/camera.jpg";
				WeShopAlbumView.setCameraPath(holder.album, cachePath);
				File camera = new File(WeShopAlbumView.getCameraPath(holder.album));
				try {
					// Parent folders and an empty file are created only when the file is missing;
					// an IOException is logged and the intent is still sent.
					if (!camera.exists()) {
						camera.getParentFile().mkdirs();
						camera.createNewFile();
					}
				} catch (IOException e) {
					AlertHelper.logError("ZhuiDebug", "Could not create file.", e);
				}
				AlertHelper.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(holder.album));
				Uri uri = Uri.fromFile(camera);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// The hosting activity receives the capture result under request code 50001.
				WeShopAlbumView.getActivity(holder.album).startActivityForResult(intent,
						50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getActivity(holder.album))
						.setMessage(WeShopAlbumView.getActivity(holder.album).getString(R.string.albumphoto_nosdcard_error_
								) + sdState).setCancelable(true).create().show();
			}
		} else {
			WeShopAlbumView.getLimitHintView(holder.album).startAnimation(
					WeShopAlbumView.getShakeAnimation(holder.album));
		}
	}
}
