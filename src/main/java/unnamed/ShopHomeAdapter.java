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

/**
 * Adapter whose rows each show two shop items side by side. Every element of the backing list must
 * be a ShopHomeItemPair.
 */
public final class ShopHomeAdapter extends BaseAdapter
{
    private ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;
    private WeShopShopHomeView homeView;

    public ShopHomeAdapter(WeShopShopHomeView paramWeShopShopHomeView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
    {
        super();
        this.homeView = paramWeShopShopHomeView;
        this.activity = paramBaseActivity;
        this.items = paramArrayList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Replaces the backing list without notifying. Callers must call notifyDataSetChanged
     * afterwards for the list to redraw.
     */
    public final void setItems(ArrayList paramArrayList)
    {
        this.items = paramArrayList;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    /**
     * Ids are row positions, so they are not stable across data changes.
     */
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * Binds one pair per row. A recycled row carries its holder in its tag, so the findViewById
     * lookups run only when a row is first inflated.
     */
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ShopItem localShopItemLeft = ((ShopHomeItemPair)this.items.get(paramInt)).first;
        ShopItem localShopItemRight = ((ShopHomeItemPair)this.items.get(paramInt)).second;
        ShopHomeViewHolder localShopHomeViewHolder;

        if (paramView == null) 
        {
        	localShopHomeViewHolder = new ShopHomeViewHolder(homeView);
            paramView = this.inflater.inflate(R.layout.shop_home_row, null);
            localShopHomeViewHolder.leftLayout = ((LinearLayout)paramView.findViewById(R.id.shop_home_left));
            localShopHomeViewHolder.leftImage = ((ImageView)paramView.findViewById(R.id.shop_home_left_image));
            localShopHomeViewHolder.leftTitle = ((TextView)paramView.findViewById(R.id.shop_home_left_title));
            localShopHomeViewHolder.leftPrice = ((TextView)paramView.findViewById(R.id.shop_home_left_price));            
            localShopHomeViewHolder.leftImageContainer = (RelativeLayout)paramView.findViewById(R.id.shop_home_left_image_box);
            localShopHomeViewHolder.rightImageContainer = (RelativeLayout)paramView.findViewById(R.id.shop_home_right_image_box);
            
            localShopHomeViewHolder.rightLayout = ((LinearLayout)paramView.findViewById(R.id.shop_home_right));
            localShopHomeViewHolder.rightImage = ((ImageView)paramView.findViewById(R.id.shop_home_right_image));
            localShopHomeViewHolder.rightTitle = ((TextView)paramView.findViewById(R.id.shop_home_right_title));
            localShopHomeViewHolder.rightPrice = ((TextView)paramView.findViewById(R.id.shop_home_right_price));
            
            paramView.setTag(localShopHomeViewHolder);
        }
        else
        {
        	localShopHomeViewHolder = (ShopHomeViewHolder)paramView.getTag();
        }
        if (localShopItemLeft == null)
          return null;

        // The image side is (content width - 30dp) / 2, using integer division. For example, 720px
        // wide at density 2 gives (720 - 60) / 2 = 330px.
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localShopHomeViewHolder.leftImage.getLayoutParams();
        LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams)localShopHomeViewHolder.leftImageContainer.getLayoutParams();
        localLayoutParams.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);
        localLayoutParams2.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);

        localShopHomeViewHolder.leftImageContainer.setLayoutParams(localLayoutParams2);
        localShopHomeViewHolder.leftImage.setLayoutParams(localLayoutParams);

        // The image is requested at (content width - 15dp) / 2, e.g. (720 - 30) / 2 = 345px. The
        // item must hold at least one image URL.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String)localShopItemLeft.images.get(0), (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2), localShopHomeViewHolder.leftImage, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

        localShopHomeViewHolder.leftTitle.setText(localShopItemLeft.title);
        localShopHomeViewHolder.leftPrice.setText(localShopItemLeft.price.format());

        // Listeners are replaced on every bind, so a recycled row never opens the item it showed
        // before.
        localShopHomeViewHolder.leftLayout.setOnClickListener(new ShopHomeItemClickListener(this, localShopItemLeft));

        // The last pair of an odd-length list has no second item. The right cell is made INVISIBLE
        // (4) rather than GONE, so it keeps its space in the layout.
        if (localShopItemRight == null)
        {
          localShopHomeViewHolder.rightLayout.setVisibility(4);
        }
        else
        {
            // A recycled row may have had its right cell hidden, so the cell must be made VISIBLE
            // (0) again here.
            localShopHomeViewHolder.rightLayout.setVisibility(0);

            RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)localShopHomeViewHolder.rightImage.getLayoutParams();
            LinearLayout.LayoutParams localLayoutParams4 = (LinearLayout.LayoutParams)localShopHomeViewHolder.rightImageContainer.getLayoutParams();
            localLayoutParams3.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);
            localLayoutParams4.height = ((WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 30.0F)) / 2);

            localShopHomeViewHolder.rightImageContainer.setLayoutParams(localLayoutParams4);
            localShopHomeViewHolder.rightImage.setLayoutParams(localLayoutParams3);

            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String)localShopItemRight.images.get(0), (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2), localShopHomeViewHolder.rightImage, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.homeView) - BitmapUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

            localShopHomeViewHolder.rightTitle.setText(localShopItemRight.title);
            localShopHomeViewHolder.rightPrice.setText(localShopItemRight.price.format());

            localShopHomeViewHolder.rightLayout.setOnClickListener(new ShopHomeItemClickListener(this, localShopItemRight));
        }
        
        return paramView;
    }
}
