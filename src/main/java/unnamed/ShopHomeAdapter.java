/*
 * Shows the shop home products two per row. Each list entry is a ShopHomeItemPair: its first item
 * fills the left cell and its second fills the right. A bind reuses the row's ShopHomeViewHolder
 * and sizes both image boxes from the home view's content width. It then starts a load of each
 * item's first image, sets the title and price, and attaches a click listener tied to that item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter
{
    /**
     * Holds ShopHomeItemPair entries, not single items, and getView casts each one.
     */
    private ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopShopHomeView homeView;

    public ShopHomeAdapter(WeShopShopHomeView homeView, BaseActivity activity, ArrayList items)
    {
        super();
        this.homeView = homeView;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Only replaces the list; the caller must call notifyDataSetChanged for the list to redraw
     * with it.
     */
    public final void setItems(ArrayList items)
    {
        this.items = items;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Both items come from the same pair, so a position counts rows, not products, and each
        // row shows up to two products.
        ShopItem leftItem = ((ShopHomeItemPair)this.items.get(position)).first;
        ShopItem rightItem = ((ShopHomeItemPair)this.items.get(position)).second;
        ShopHomeViewHolder holder;

        // A row is inflated and its views looked up only when there is no view to reuse; otherwise
        // the holder in the tag saves these lookups.
        if (convertView == null) 
        {
        	holder = new ShopHomeViewHolder(homeView);
            convertView = this.inflater.inflate(R.layout.shop_home_row, null);
            holder.leftLayout = ((LinearLayout)convertView.findViewById(R.id.shop_home_left));
            holder.leftImage = ((ImageView)convertView.findViewById(R.id.shop_home_left_image));
            holder.leftTitle = ((TextView)convertView.findViewById(R.id.shop_home_left_title));
            holder.leftPrice = ((TextView)convertView.findViewById(R.id.shop_home_left_price));            
            holder.leftImageContainer = (RelativeLayout)convertView.findViewById(R.id.shop_home_left_image_box);
            holder.rightImageContainer = (RelativeLayout)convertView.findViewById(R.id.shop_home_right_image_box);
            
            holder.rightLayout = ((LinearLayout)convertView.findViewById(R.id.shop_home_right));
            holder.rightImage = ((ImageView)convertView.findViewById(R.id.shop_home_right_image));
            holder.rightTitle = ((TextView)convertView.findViewById(R.id.shop_home_right_title));
            holder.rightPrice = ((TextView)convertView.findViewById(R.id.shop_home_right_price));
            
            convertView.setTag(holder);
        }
        else
        {
        	holder = (ShopHomeViewHolder)convertView.getTag();
        }
        if (leftItem == null)
          return null;

        RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
        LinearLayout.LayoutParams leftContainerParams = (LinearLayout.LayoutParams)holder.leftImageContainer.getLayoutParams();
        // The image box is (contentWidth - 30dp) / 2 high. For example, a content width of 720px
        // at density 2 gives (720 - 60) / 2 = 330px.
        leftImageParams.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);
        leftContainerParams.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);

        // The changed params are set back so the new heights take effect on the next layout.
        holder.leftImageContainer.setLayoutParams(leftContainerParams);
        holder.leftImage.setLayoutParams(leftImageParams);

        // The first image is requested at (contentWidth - 15dp) / 2 on each side, which is (720 -
        // 30) / 2 = 345px on the same screen. Each item needs at least one image, because
        // images.get(0) throws on an empty list.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String)leftItem.images.get(0), (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2), holder.leftImage, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

        holder.leftTitle.setText(leftItem.title);
        holder.leftPrice.setText(leftItem.price.format());

        // A new listener on each bind keeps the click tied to the item shown now, since recycled
        // rows change items.
        holder.leftLayout.setOnClickListener(new ShopHomeItemClickListener(this, leftItem));

        // The last pair of an odd-length list has no second item. The right cell is made INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (rightItem == null)
        {
          holder.rightLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            // A recycled row may have had its right cell hidden, so the cell must be made VISIBLE
            // again here.
            holder.rightLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
            LinearLayout.LayoutParams rightContainerParams = (LinearLayout.LayoutParams)holder.rightImageContainer.getLayoutParams();
            // The right box gets the same height as the left, so both cells of a row line up.
            rightImageParams.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);
            rightContainerParams.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);

            holder.rightImageContainer.setLayoutParams(rightContainerParams);
            holder.rightImage.setLayoutParams(rightImageParams);

            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String)rightItem.images.get(0), (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2), holder.rightImage, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

            holder.rightTitle.setText(rightItem.title);
            holder.rightPrice.setText(rightItem.price.format());

            holder.rightLayout.setOnClickListener(new ShopHomeItemClickListener(this, rightItem));
        }
        
        return convertView;
    }
}
