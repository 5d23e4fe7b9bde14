/*
 * Feeds the album's photo list into a grid. The cell count comes from the list, and each cell
 * reuses an inflated image layout cached through the view tag. Type 1 photos load their picture,
 * and every cell gets a click handler for its position. The list is read through WeShopAlbumView
 * on every call, so changes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopAlbumView;

/**
 * Grid adapter over the album's photo list, one cell per photo and a remove action on each.
 */
public final class AlbumTrayAdapter extends BaseAdapter {
	
    /**
     * Source of the photo list and of the activity whose inflater and image loader are used.
     */
    final WeShopAlbumView album;
	
	public AlbumTrayAdapter(WeShopAlbumView album) {
		this.album = album;
	}

	@Override
	public final Object getItem(int position) {
		return (AlbumPhoto) WeShopAlbumView.getPhotos(album).get(position);
	}

	@Override
	public final int getCount() {
		// One fewer than the list size, so the final list entry never gets a cell: 10 entries give
		// 9 cells.
		return WeShopAlbumView.getPhotos(album).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumPhoto photo = (AlbumPhoto) WeShopAlbumView.getPhotos(album).get(position);
		// A null photo returns convertView as passed, without binding.
		if (photo != null) {
			ImageView imageView = null;
			// The tag caches the ImageView; a recycled view without a tag is inflated again.
			if (convertView == null || convertView.getTag() == null) {
				LayoutInflater inflater = LayoutInflater.from(WeShopAlbumView.getActivity(album));
				convertView = inflater.inflate(R.layout.weshoptemp_image_2, null);
				imageView = (ImageView) convertView.findViewById(R.id.weshop_temp_page_imageview_2);
				convertView.setTag(imageView);
				
			} else {
				imageView = (ImageView) convertView.getTag();
			}
			// Only type 1 photos load an image here.
			if (photo.type == 1) {
				// Loaded through the album activity's shared image loader into the cached
				// ImageView.
				WeShopAlbumView.getActivity(album).imageLoader.loadImage(WeShopAlbumView.getActivity(album), ""+photo.path, imageView, null, 0, 0, null, 5);
			}
			// Bound on every call because a recycled view may now hold a different position.
			convertView.setOnClickListener(new AlbumItemClickListener(this,position));
		}
		
		return convertView;
	}
}
