/*
 * Binds ShopItem rows in a list view. Each row is inflated from goods_row once, and its child
 * views are cached in a ListViewHolder kept as the view's tag, so recycled rows reuse that holder.
 * Only the icon, title and price are filled in. Each row's click opens the item's action through
 * ListItemClickListener. ListUpdateTask swaps in new items and calls notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.MListView;

import java.util.List;

/**
 * Row adapter for the list view. Every item must be a ShopItem, because getItemView casts to it.
 */
public final class ListAdapter extends BaseListAdapter {
    /**
     * Read by ListItemClickListener to reach the activity used to launch actions.
     */
    final MListView listView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The list being shown. ListUpdateTask reassigns it, and getCount and getItem read it
     * directly, so the new list shows on the next notifyDataSetChanged.
     */
    List items;

    public ListAdapter(MListView listView, BaseActivity activity,
	    ListAdapterConfig adapterConfig, List items) {
        super(activity, adapterConfig, items);
        this.listView = listView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    protected final View getItemView(int position, View convertView,
            ViewGroup parent) {
	    ListViewHolder holder;
        ShopItem item = (ShopItem) items.get(position);
        if (convertView == null) {
	        holder = new ListViewHolder(listView);
            convertView = inflater.inflate(R.layout.goods_row, null);
	        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
	        holder.title = (TextView) convertView.findViewById(R.id.title);
	        holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
	        holder.price = (TextView) convertView.findViewById(R.id.price);
	        holder.extraText = (TextView) convertView.findViewById(R.id.extra_text);
	        holder.badge = (ImageView) convertView.findViewById(R.id.badge);
	        holder.extraLabel = (TextView) convertView.findViewById(R.id.extra_label);
            convertView.setTag(holder);
        } else
	        holder = (ListViewHolder) convertView.getTag();

        // Each item needs at least one image entry. An empty first entry hides the icon instead of
        // loading it.
        if (((String) item.images.get(0)).equals(""))
            holder.icon.setVisibility(View.GONE);
        else {
            holder.icon.setVisibility(View.VISIBLE);
            // One pixel size, derived from 95 dp, is used both for the requested image URL and for
            // the loader's target width and height.
            int size = BitmapUtil.dipToPx(activity, 95.0F);
	        activity.imageLoader.loadImage(activity, AlertHelper.buildImageUrl(activity, (String) item.images.get(0), size, size), 
	        		holder.icon, activity.defaultImage, size, size, null, 0);
        }

        // The title is HTML and is rendered through Html.fromHtml. An empty title hides the view.
        if (!item.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
	        holder.title.setText(Html.fromHtml(item.title));
        } else
            holder.title.setVisibility(View.GONE);

        if (item.price != null) {
            holder.price.setVisibility(View.VISIBLE);
	        holder.price.setText(item.price.format());
        } else
            holder.price.setVisibility(View.GONE);
        
        // These four views are hidden on every bind, so a recycled row never shows leftover
        // content in them.
        holder.subtitle.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        holder.extraLabel.setVisibility(View.GONE);
        
        // A new listener is set on every bind, so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new ListItemClickListener(this, item));

        return convertView;
    }
}
