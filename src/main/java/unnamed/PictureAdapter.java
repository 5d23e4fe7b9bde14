/*
 * Adapter that shows a list of user pictures as square thumbnails, each an eighth of the screen
 * width wide. Tapping a thumbnail opens that user's home page through UserPicClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PictureAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private ArrayList items;

    public PictureAdapter(WeShopDetailPageView pageView,ArrayList items) {
        this.pageView = pageView;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused. A null entry
        // returns convertView unchanged, and that may itself be null.
        final UserPicItem picture = (UserPicItem) this.items.get(position);
        if (picture != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            // With a screen width of 1080 pixels, each thumbnail is 135 by 135, and the image
            // loader is asked for the same size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8,WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView),picture.picUrl, imageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8,WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new UserPicClickListener(this,picture));
            return imageView;
        }
        return convertView;
    }
}
