/*
 * Feeds the city picker list from a raw list of CityInfo items, with one text row each. Each bind
 * reuses or inflates a row and sets the city name. It attaches a new CityItemTouchListener and
 * CityItemClickListener tied to the row's position. It then picks a background by the view's
 * level, so the ancestor rows at the top stand out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3571048.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
	final WeShopSelectCityView view;
    /**
     * The click listener and CityLoadTask index this list by the position they hold, so its
     * entries must match what the list shows.
     */
    public ArrayList cities = new ArrayList();
    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList cities)
    {
    	this.view = view;
        this.cities = cities;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public final int getCount()
    {
        return this.cities.size();
    }

    public final Object getItem(int position)
    {
        return this.cities.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CityInfo city = (CityInfo)this.cities.get(position);

        // A null entry returns convertView as given, with no text or listeners set.
        if (city != null)
        {
	        CityViewHolder holder;
	
	        // A recycled view is reused only when its tag is a CityViewHolder; any other view is
	        // replaced by a new inflation.
	        if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CityViewHolder)))
	        {
	            holder = new CityViewHolder(this);
	            convertView = this.inflater.inflate(R.layout.weshop_city_item, null);
	            holder.nameView = ((TextView)convertView.findViewById(R.id.city_name));
	            convertView.setTag(holder);
	        }
	        else
	        {
	            holder = (CityViewHolder)convertView.getTag();
	        }
	        holder.nameView.setText(city.name);
	
	        convertView.setOnTouchListener(new CityItemTouchListener(this, position));
	
	        // Level 1 highlights the first row; level 2 also tints the second row.
	        switch (WeShopSelectCityView.getLevel(this.view))
	        {
				case 1:
					if (position == 0)
					{
						convertView.setBackgroundResource(R.color.city_chosen);
					}
					else
					{
						convertView.setBackgroundResource(R.color.city_row);
					}
					break;
					
				case 2:
					if (position == 0)
					{
						convertView.setBackgroundResource(R.color.city_chosen);
					}
					else if (position == 1)
					{
						// With the colour stored as #ffRRGGBB, swapping the leading ff for 7f
						// drops the alpha from 255 to 127, so the second ancestor row is about
						// half as strong as the first.
						convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_chosen).replace("#ff", "#7f")));
					}
					else
					{
						convertView.setBackgroundResource(R.color.city_row);
					}
					break;
				default:
					convertView.setBackgroundResource(R.color.city_row);
	        }
	        convertView.setOnClickListener(new CityItemClickListener(this, position));
        }
	        
        return convertView;
    }
}
