/*
 * Removes the clicked photo from the album's photo list, then refreshes the count field, the count
 * label and the thumbnail adapter. For type 1 photos it first unchecks the matching photo picker
 * entries, so the picker and the album agree.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {

	private int position;
	private AlbumTrayAdapter adapter;

	AlbumItemClickListener(AlbumTrayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {			
		// For type 1 photos, unchecks every picker entry whose path, as a string, equals the photo
		// path.
		if (((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.album).get(position)).type == 1) {
			for (int i = 0; i < WeShopAlbumView.getPhotoPicker(adapter.album).photoPaths
					.size(); i++) {
				if (("" + WeShopAlbumView.getPhotoPicker(adapter.album).photoPaths.get(i))
						.equals(((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.album).get(position)).path)) {
					WeShopAlbumView.getPhotoPicker(adapter.album).checkedStates
							.set(i, false);
				}
			}
			WeShopAlbumView.getPickerAdapter(adapter.album).notifyDataSetChanged();
		}
		// Removal comes after the picker loop because the loop reads the photo at position;
		// removing first would compare against the photo that moved into that slot.
		WeShopAlbumView.getPhotos(adapter.album).remove(position);
		WeShopAlbumView.setPhotoCount(adapter.album, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.album).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getThumbAdapter(adapter.album).notifyDataSetChanged();
	}
}
