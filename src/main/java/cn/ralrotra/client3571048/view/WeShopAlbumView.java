/*
 * Lets the user pick pictures from one media folder. The constructor queries the folder's pictures
 * into the picker's parallel path and checked lists, marking those already among the chosen
 * photos. It then wires the picture grid, the tray, and the camera and done buttons, and registers
 * itself for the activity's results. photos is the shared chosen list, and its last entry is
 * treated as the add cell: camera shots are inserted before it and isChosen skips it. showCount
 * must be called after photos changes, to refresh the count and the tray.
 */
package cn.ralrotra.client3571048.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumHolder;
import unnamed.AlbumPhoto;
import unnamed.AlbumTrayAdapter;
import unnamed.CameraButtonListener;
import unnamed.CoverInfo;
import unnamed.PhotoPicker;

/**
 * The picture picker (200007): the pictures of the cover's folder to choose from, the tray of the
 * chosen ones (AlbumPhoto, the last entry the caller's add cell) with "n/9", the camera button, and
 * done, which hands the chosen pictures back (result 50000, "SelectedPics").
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener, View.OnClickListener {
	private BaseActivity activity;
	private ArrayList photos;
	private PhotoPicker photoPicker;
	private AlbumTrayAdapter thumbAdapter;
	private TextView countText;
	private View limitHintView;
	private Animation shakeAnimation;
	private String cameraPath = "";
	private int photoCount;

	public WeShopAlbumView(BaseActivity activity, CoverInfo cover, ArrayList selected) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_album, this);
		// A given list is used as it is, not copied, so changes here reach the caller's list.
		this.photos = selected == null ? new ArrayList() : selected;
		// An empty list gets a lone add cell, so index size - 1 always exists for the insert in
		// onActivityResult.
		if (this.photos.isEmpty()) {
			this.photos.add(new AlbumPhoto());
		}
		this.photoPicker = new PhotoPicker(this);
		// Reads only the file path column, for pictures whose bucket_id is the cover's id, newest
		// modified first.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data" },
				"bucket_id = ?", new String[] { cover.id }, "date_modified desc");
		while (cursor != null && cursor.moveToNext()) {
			// Both lists grow together, so index i in each describes the same picture.
			this.photoPicker.photoPaths.add(cursor.getString(0));
			this.photoPicker.checkedStates.add(Boolean.valueOf(isChosen(cursor.getString(0))));
		}
		if (cursor != null) {
			cursor.close();
		}
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(this.photoPicker);
		grid.setOnItemClickListener(this.photoPicker);
		this.thumbAdapter = new AlbumTrayAdapter(this);
		((GridView) findViewById(R.id.album_tray)).setAdapter(this.thumbAdapter);
		this.countText = (TextView) findViewById(R.id.album_count);
		this.limitHintView = findViewById(R.id.album_limit_hint);
		// With CycleInterpolator(3) the view swings between -10 and +10 pixels along x three times
		// in 500 ms.
		this.shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		this.shakeAnimation.setDuration(500);
		this.shakeAnimation.setInterpolator(new CycleInterpolator(3));
		findViewById(R.id.album_camera).setOnClickListener(new CameraButtonListener(new AlbumHolder(this)));
		findViewById(R.id.album_done).setOnClickListener(this);
		activity.resultListener = this;
		showCount(this);
	}

	private boolean isChosen(String path) {
		// Stops before the last entry, the add cell, so that entry is never matched. Example: [a,
		// b, add] checks only a and b.
		for (int i = 0; i < this.photos.size() - 1; i++) {
			if (path.equals(((AlbumPhoto) this.photos.get(i)).path)) {
				return true;
			}
		}
		return false;
	}

	/** Shows how many pictures are chosen, of nine, and the tray again. */
	public static void showCount(WeShopAlbumView view) {
		// The count comes from the tray adapter, so the tray's contents decide what the text
		// shows.
		setPhotoCount(view, view.thumbAdapter.getCount());
		view.countText.setText(view.photoCount + "/9");
		view.thumbAdapter.notifyDataSetChanged();
	}

	/** A photo taken with the camera (request 50001) joins the chosen ones. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
			AlbumPhoto photo = new AlbumPhoto();
			photo.type = 1;
			// cameraPath stays empty unless setCameraPath ran before the camera returned.
			photo.path = this.cameraPath;
			// Inserted before the last entry to keep the add cell at the end. Example: [a, add]
			// becomes [a, shot, add].
			this.photos.add(this.photos.size() - 1, photo);
			showCount(this);
		}
	}

	/** Done: the chosen pictures go back to the caller. */
	@Override
	public void onClick(View v) {
		// The whole photos list goes back, the add cell included, with 50000 as the result code.
		this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", this.photos));
		this.activity.finish();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView view) {
		return view.photos;
	}

	public static PhotoPicker getPhotoPicker(WeShopAlbumView view) {
		return view.photoPicker;
	}

	public static PhotoPicker getPickerAdapter(WeShopAlbumView view) {
		return view.photoPicker;
	}

	public static AlbumTrayAdapter getThumbAdapter(WeShopAlbumView view) {
		return view.thumbAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static int setPhotoCount(WeShopAlbumView view, int photoCount) {
		view.photoCount = photoCount;
		return photoCount;
	}

	public static View getLimitHintView(WeShopAlbumView view) {
		return view.limitHintView;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static String setCameraPath(WeShopAlbumView view, String cameraPath) {
		view.cameraPath = cameraPath;
		return cameraPath;
	}
}
