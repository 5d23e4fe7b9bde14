/*
 * Holds the five text views of one address row, found once by ReceiverAddressAdapter and kept as
 * the row tag.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressViewHolder
{
	TextView useButton;
	TextView editButton;
	TextView cityView;
	TextView addressView;
	TextView defaultView;

  ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view)
  {
  }
}
