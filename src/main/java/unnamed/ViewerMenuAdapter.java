/*
 * Supplies the image viewer's menu rows from a list of ActionItems. getView reuses a recycled row
 * through its ItemViewHolder, then binds the icon, title and click listener by the item's type.
 * The listeners it creates hold this adapter, and through it they reach the ImageViewerActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3571048.ImageViewerActivity;

import java.util.ArrayList;

public final class ViewerMenuAdapter extends BaseAdapter
{
    /**
     * ViewerShareClickListener reads this field directly to start its share task and to get the
     * image source.
     */
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ViewerMenuAdapter(ImageViewerActivity activity, Context context, ArrayList items)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        // The inflater comes from the context argument, while the icons and titles are read from
        // activity's resources.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder = null;
        View view = null;

        // A recycled row is reused only if its tag is an ItemViewHolder. Any other view is
        // replaced by a fresh inflate.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ItemViewHolder)
        {
            holder = (ItemViewHolder)convertView.getTag();
            view = convertView;
        }
        else
        {
            holder = new ItemViewHolder(this);
            // Inflated with no parent, so the root's layout parameters are not applied.
            view = this.inflater.inflate(R.layout.menu_item, null);
            holder.icon = (ImageView)view.findViewById(R.id.item_icon);
            holder.title = (TextView)view.findViewById(R.id.item_title);
            view.setTag(holder);
        }

        // Every entry must be an ActionItem, or this cast throws ClassCastException.
        ActionItem item = (ActionItem)this.items.get(position);
        // Only types 100 and 105 set the icon, title and click action.
        switch (item.type)
        {
        case 100:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
            holder.title.setText(this.activity.getResources().getString(R.string.menu_home));
            // A new listener is attached on every bind, replacing the one from the recycled row.
            view.setOnClickListener(new HomeClickListener(this));
            break;
        case 105:
            holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_share));
            holder.title.setText(this.activity.getResources().getString(R.string.menu_share));
            view.setOnClickListener(new ViewerShareClickListener(this));
            break;
        }

        // For any other type the row keeps whatever it already had: a fresh row shows the layout's
        // defaults, and a recycled one keeps its earlier item's icon, title and listener.
        return view;
    }
}
