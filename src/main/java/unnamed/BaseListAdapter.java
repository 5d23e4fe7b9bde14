/*
 * Backs a list view with a plain List. Count and item come straight from items, the position
 * itself serves as the id, and getView hands every row to the subclass's getItemView, which must
 * handle convertView reuse.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3571048.BaseActivity;

/**
 * Row adapter of the list pages over a list of items; a subclass builds each row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected ListAdapterConfig config;
	/**
	 * Package-visible so that subclasses such as CartAdapter read rows directly. config may be
	 * null, because CartAdapter passes null.
	 */
	List items;

	public BaseListAdapter(BaseActivity activity, ListAdapterConfig config, List items) {
		this.activity = activity;
		this.config = config;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
