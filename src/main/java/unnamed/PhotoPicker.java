/*
 * Grid adapter and tap handler for one folder's pictures. photoPaths and checkedStates are
 * parallel lists indexed by grid position, so both must hold the same number of entries. A tap
 * changes the album's shared photos list, where the last entry stays the add cell, then refreshes
 * the album's count and the grid.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopAlbumView;

/**
 * The pictures of the chosen folder (photoPaths) as a grid, each marked while it is
 * chosen (checkedStates); a tap chooses it into the album's tray, or takes it out again.
 */
public final class PhotoPicker extends BaseAdapter implements AdapterView.OnItemClickListener {
	private WeShopAlbumView album;
	public ArrayList photoPaths = new ArrayList();
	public ArrayList checkedStates = new ArrayList();

	public PhotoPicker(WeShopAlbumView album) {
		this.album = album;
	}

	@Override
	public final int getCount() {
		return this.photoPaths.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.photoPaths.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopAlbumView.getActivity(this.album);
		// Holders are cached in the view's tag, so recycled cells skip findViewById.
		AlbumHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_album_cell, null);
			holder = new AlbumHolder(this.album);
			holder.image = (ImageView) convertView.findViewById(R.id.album_cell_image);
			holder.check = (ImageView) convertView.findViewById(R.id.album_cell_check);
			convertView.setTag(holder);
		} else {
			holder = (AlbumHolder) convertView.getTag();
		}
		// Thumbnails are decoded square at a quarter of the screen width, for example 270 by 270
		// on a 1080-pixel-wide screen.
		int size = activity.screenWidth / 4;
		activity.imageLoader.loadImage(activity, (String) this.photoPaths.get(position), holder.image, null, size, size, null, 5);
		// The check mark follows checkedStates, so notifyDataSetChanged is enough to redraw it
		// after a tap.
		holder.check.setVisibility(((Boolean) this.checkedStates.get(position)).booleanValue() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ArrayList photos = WeShopAlbumView.getPhotos(this.album);
		String path = (String) this.photoPaths.get(position);
		if (((Boolean) this.checkedStates.get(position)).booleanValue()) {
			// the last entry is the tray's add cell
			for (int i = photos.size() - 2; i >= 0; i--) {
				if (path.equals(((AlbumPhoto) photos.get(i)).path)) {
					photos.remove(i);
				}
			}
			this.checkedStates.set(position, Boolean.FALSE);
		} else if (photos.size() < 10) {
			AlbumPhoto photo = new AlbumPhoto();
			photo.type = 1;
			photo.path = path;
			// Inserted at size - 1, so the add cell stays last.
			photos.add(photos.size() - 1, photo);
			this.checkedStates.set(position, Boolean.TRUE);
		} else {
			WeShopAlbumView.getLimitHintView(this.album).startAnimation(WeShopAlbumView.getShakeAnimation(this.album));
			// Returns early, so the count and the grid are not refreshed when nothing changed.
			return;
		}
		WeShopAlbumView.showCount(this.album);
		notifyDataSetChanged();
	}
}
