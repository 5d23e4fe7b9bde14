package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopReceiverAddressMgtView;

/**
 * Lists receiver addresses from the view's address list. The list is read again on every call, so
 * replacing it there takes effect on the next notify.
 */
public final class ReceiverAddressAdapter extends BaseAdapter {
	final WeShopReceiverAddressMgtView view;
	BaseActivity activity;
	private LayoutInflater inflater;

	public ReceiverAddressAdapter(final WeShopReceiverAddressMgtView view,
			final BaseActivity activity) {
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
	}

	@Override
	public final Object getItem(final int position) {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * A newly inflated row stores its holder in its tag. A recycled row reuses both the view and
	 * its holder.
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		
		ReceiverAddressViewHolder holder = null;
		View row = null;
		
		if (convertView == null) {
			holder = new ReceiverAddressViewHolder(this.view);
			row = this.inflater.inflate(R.layout.weshop_address_item, null);
			holder.useButton = (TextView) row.findViewById(R.id.address_use);
			holder.editButton = (TextView) row.findViewById(R.id.address_edit);
			holder.addressView = (TextView) row.findViewById(R.id.address_detail);
			holder.cityView = (TextView) row.findViewById(R.id.address_city);
			holder.defaultView = (TextView) row.findViewById(R.id.address_default_mark);
			row.setTag(holder);
		} else {
			holder = (ReceiverAddressViewHolder) convertView.getTag();
			row = convertView;
		}
		
		ReceiverAddress address = (ReceiverAddress) WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
		
		// The default marker is set to VISIBLE or GONE on every bind, because a recycled
		// row may still show the marker from another address.
		if (address.isDefault)
			holder.defaultView.setVisibility(View.VISIBLE);
		else
			holder.defaultView.setVisibility(View.GONE);
		
		holder.addressView.setText(address.address);
		holder.cityView.setText(address.city);
		// Tapping use returns this address to the caller, and tapping edit opens it for
		// editing. New listeners are made on each bind, so the captured position matches the row's
		// current item.
		holder.useButton
			.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		holder.editButton
			.setOnClickListener(new ReceiverAddressEditListener(this, position));
		return row;
	}
}
