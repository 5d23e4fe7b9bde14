/*
 * Keeps the views of one shop home row. The left and right cells each have a layout, image box,
 * image, title and price, found once by ShopHomeAdapter and stored as the row tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{
	RelativeLayout leftImageContainer;
	RelativeLayout rightImageContainer;
  LinearLayout leftLayout;
  ImageView leftImage;
  TextView leftTitle;
  TextView leftPrice;
  LinearLayout rightLayout;
  ImageView rightImage;
  TextView rightTitle;
  TextView rightPrice;

  ShopHomeViewHolder(WeShopShopHomeView view)
  {
  }
}
