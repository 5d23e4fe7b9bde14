/*
 * Returns the tapped receiver address to the caller. The entry at the row's position goes into the
 * ReceiverInfo extra with result code 10002, and then the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener
	implements View.OnClickListener
{
	final ReceiverAddressAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View view) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
	    Intent intent = new Intent();
	    // The cast requires the address object to be Serializable; otherwise it fails at run time.
	    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
	    adapter.activity.setResult(10002, intent);
	    adapter.activity.finish();
	    WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}

	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
