/*
 * Holds the views of one friend-dynamic row, including a LayoutImageView for pictures that the
 * alternate holder lacks. The page view passed to the constructor is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.component.RoundImageView;
import cn.ralrotra.client3571048.view.WeShopFriendDynamicView;

public final class FriendDynamicHolder
{
	FriendDynamicHolder(WeShopFriendDynamicView view){
	}
  LinearLayout bottomLayout;
  TextView contentText;
  RoundImageView avatar;
  LayoutImageView imageLayout;
  TextView nameText;
  ImageView moreIcon;
  TextView subtitleText;
  TextView titleText;
  LinearLayout topLayout;
}
