/*
 * Holds the views of one friend-dynamic row, the variant without an image layout. The constructor
 * takes the page view but does not keep it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.RoundImageView;
import cn.ralrotra.client3571048.view.WeShopFriendDynamicView;

public final class FriendDynamicAltHolder
{
  RoundImageView avatar;
  LinearLayout bottomLayout;
  TextView contentText;
  TextView countText;
  TextView nameText;
  ImageView moreIcon;
  TextView subtitleText;
  TextView titleText;
  LinearLayout topLayout;

  FriendDynamicAltHolder(WeShopFriendDynamicView view){
  }
}
