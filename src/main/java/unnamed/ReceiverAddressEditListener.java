/*
 * Opens the edit screen for one saved receiver address. The address at the row's position goes
 * into the ReceiverInfo extra and an ActionItem of type 200004 is attached. BaseActivity is then
 * started for result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener
	implements View.OnClickListener
{
	final ReceiverAddressAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View view) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
	    Intent intent = new Intent(adapter.activity, BaseActivity.class);
	    // The position is fixed when the adapter binds the row, so at click time it must still
	    // index the same entry of the address list.
	    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
	    ActionItem actionItem = new ActionItem();
	    actionItem.type = 200004;
	    intent.putExtra("ActionItem", actionItem);
	    adapter.activity.startActivityForResult(intent, 60234);
	    WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}

	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
