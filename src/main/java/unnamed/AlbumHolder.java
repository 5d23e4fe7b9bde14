/*
 * Holds a grid cell's views; the album is fixed at construction while both image views are
 * assigned later.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3571048.view.WeShopAlbumView;

/**
 * The views of one picture of the picker's grid, and the album they belong to.
 */
public final class AlbumHolder {
	final WeShopAlbumView album;
	ImageView image;
	ImageView check;

	public AlbumHolder(WeShopAlbumView album) {
		this.album = album;
	}
}
