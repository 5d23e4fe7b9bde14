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

/**
 * Lists the cities for one selection level. The first getLevel() rows are cities already chosen at
 * earlier levels, which CityLoadTask puts at the front; the rest are new choices.
 */
public final class CityListAdapter extends BaseAdapter
{
	final WeShopSelectCityView view;
    public ArrayList cities = new ArrayList();
    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView paramWeShopSelectCityView, Context paramContext, ArrayList paramArrayList)
    {
    	view = paramWeShopSelectCityView;
        this.cities = paramArrayList;
        this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return this.cities.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.cities.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        CityInfo localCityInfo = (CityInfo)this.cities.get(paramInt);

        if (localCityInfo != null)
        {
	        CityViewHolder localCityViewHolder;
	
	        // A recycled view is reused only if its tag holds a CityViewHolder. Any other view is
	        // replaced by a fresh inflation.
	        if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof CityViewHolder)))
	        {
	            localCityViewHolder = new CityViewHolder(this, (byte)0);
	            paramView = this.inflater.inflate(R.layout.weshop_city_item, null);
	            localCityViewHolder.nameView = ((TextView)paramView.findViewById(R.id.city_name));
	            paramView.setTag(localCityViewHolder);
	        }
	        else
	        {
	            localCityViewHolder = (CityViewHolder)paramView.getTag();
	        }
	        localCityViewHolder.nameView.setText(localCityInfo.name);
	
	        // The touch listener only changes the background and returns false, so the click
	        // listener set below still fires.
	        paramView.setOnTouchListener(new CityItemTouchListener(this, paramInt));
	
	        // Level 1 highlights the first row; level 2 also tints the second row.
	        switch (WeShopSelectCityView.getLevel(this.view))
	        {
				case 1:
					if (paramInt == 0)
					{
						paramView.setBackgroundResource(R.color.city_chosen);
					}
					else
					{
						paramView.setBackgroundResource(R.color.city_row);
					}
					break;
					
				case 2:
					if (paramInt == 0)
					{
						paramView.setBackgroundResource(R.color.city_chosen);
					}
					else if (paramInt == 1)
					{
						// The "#ff" alpha prefix of the highlight colour becomes "#7f", about half
						// opacity. For example, "#ff3366cc" becomes "#7f3366cc".
						paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_chosen).replace("#ff", "#7f")));
					}
					else
					{
						paramView.setBackgroundResource(R.color.city_row);
					}
					break;
				// Any other level, including 0, uses the plain row background.
				default:
					paramView.setBackgroundResource(R.color.city_row);
	        }
	        paramView.setOnClickListener(new CityItemClickListener(this, paramInt));
        }
	        
        return paramView;
    }
}
