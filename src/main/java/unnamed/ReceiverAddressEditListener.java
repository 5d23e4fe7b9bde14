package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Opens the address for editing in a new BaseActivity. It passes the address as "ReceiverInfo" and
 * an ActionItem of type 200004.
 */
final class ReceiverAddressEditListener
	implements View.OnClickListener
{
	final ReceiverAddressAdapter adapter;
	final int position;
	
	@Override
	public void onClick(View arg0) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
	    Intent localIntent = new Intent(adapter.activity, BaseActivity.class);
	    localIntent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
	    ActionItem localActionItem = new ActionItem();
	    localActionItem.type = 200004;
	    localIntent.putExtra("ActionItem", localActionItem);
	    // Request code 60234 is the code the activity result listeners here check for.
	    adapter.activity.startActivityForResult(localIntent, 60234);
	    WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}

	ReceiverAddressEditListener(ReceiverAddressAdapter receiveraddressadapter, int i)
    {
        adapter = receiveraddressadapter;
        position = i;
    }
}
