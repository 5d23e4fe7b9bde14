package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopSelectCityView;

final class CityItemTouchListener
  implements View.OnTouchListener
{
  private CityListAdapter adapter;
  private int position;

  CityItemTouchListener(CityListAdapter paramCityListAdapter, int paramInt)
  {
    this.adapter = paramCityListAdapter;
    this.position = paramInt;
  }

  /**
   * On ACTION_DOWN (0) the row takes the pressed colour. Every other action except ACTION_MOVE
   * (2), such as up or cancel, restores a background by level. Ancestor rows get the highlight
   * colour, and other rows get white (-1). Returning false leaves the event to the click listener.
   */
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 0)
    {
    	paramView.setBackgroundColor(paramView.getResources().getColor(R.color.city_pressed));
    }
    else if (paramMotionEvent.getAction() != 2)
    {
    switch (WeShopSelectCityView.getLevel(this.adapter.view))
    {
		default:
			paramView.setBackgroundColor(-1);
			break;
			
		case 1:
			if (this.position == 0)
			{
		        paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen)));
			}
			else
			{
				paramView.setBackgroundColor(-1);
			}
			break;
		case 2:
			if (this.position == 0)
			{
		        paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen)));
			}
			else if (this.position == 1) 
			{
		        paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen).replace("#ff", "#7f")));
			}
			else
			{
		        paramView.setBackgroundColor(-1);
			}
			break;
	}
    }
    
    return false;
  }
}
