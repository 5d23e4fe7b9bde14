package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for user pictures shown as square thumbnails, each one eighth of the screen width.
 */
public final class PictureAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;
    private ArrayList items;

    public PictureAdapter(WeShopDetailPageView paramWeShopDetailPageView,ArrayList paramArrayList) {
        this.pageView = paramWeShopDetailPageView;
        this.items = paramArrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the item id.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Each call builds a new ImageView; the recycled view is not reused.
        final UserPicItem upi = (UserPicItem) this.items.get(paramInt);
        if (upi != null) {
            ImageView iv = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            iv.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8,WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView),upi.picUrl, iv, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8,WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            // Clicking a thumbnail launches an action for that picture's user.
            iv.setOnClickListener(new UserPicClickListener(this,upi));
            return iv;
        }
        // A null item returns the recycled view, which itself may be null.
        return paramView;
    }
}
