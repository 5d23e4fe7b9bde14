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
			final BaseActivity paramBaseActivity) {
		this.view = view;
		this.activity = paramBaseActivity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
	}

	@Override
	public final Object getItem(final int paramInt) {
		return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(paramInt);
	}

	@Override
	public final long getItemId(final int paramInt) {
		return paramInt;
	}

	/**
	 * A newly inflated row stores its holder in its tag. A recycled row reuses both the view and
	 * its holder.
	 */
	@Override
	public final View getView(final int paramInt, final View paramView, final ViewGroup paramViewGroup) {
		
		ReceiverAddressViewHolder localReceiverAddressViewHolder = null;
		View localView = null;
		
		if (paramView == null) {
			localReceiverAddressViewHolder = new ReceiverAddressViewHolder(this.view);
			localView = this.inflater.inflate(R.layout.weshop_address_item, null);
			localReceiverAddressViewHolder.nameView = (TextView) localView.findViewById(R.id.address_use);
			localReceiverAddressViewHolder.phoneView = (TextView) localView.findViewById(R.id.address_edit);
			localReceiverAddressViewHolder.addressView = (TextView) localView.findViewById(R.id.address_detail);
			localReceiverAddressViewHolder.cityView = (TextView) localView.findViewById(R.id.address_city);
			localReceiverAddressViewHolder.defaultView = (TextView) localView.findViewById(R.id.address_default_mark);
			localView.setTag(localReceiverAddressViewHolder);
		} else {
			localReceiverAddressViewHolder = (ReceiverAddressViewHolder) paramView.getTag();
			localView = paramView;
		}
		
		ReceiverAddress localReceiverAddress = (ReceiverAddress) WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(paramInt);
		
		// The default marker is set to VISIBLE (0) or GONE (8) on every bind, because a recycled
		// row may still show the marker from another address.
		if (localReceiverAddress.isDefault)
			localReceiverAddressViewHolder.defaultView.setVisibility(0);
		else
			localReceiverAddressViewHolder.defaultView.setVisibility(8);
		
		localReceiverAddressViewHolder.addressView.setText(localReceiverAddress.address);
		localReceiverAddressViewHolder.cityView.setText(localReceiverAddress.city);
		// Tapping the name returns this address to the caller, and tapping the phone opens it for
		// editing. New listeners are made on each bind, so the captured position matches the row's
		// current item.
		localReceiverAddressViewHolder.nameView
			.setOnClickListener(new ReceiverAddressSelectListener(this, paramInt));
		localReceiverAddressViewHolder.phoneView
			.setOnClickListener(new ReceiverAddressEditListener(this, paramInt));
		return localView;
	}
}
