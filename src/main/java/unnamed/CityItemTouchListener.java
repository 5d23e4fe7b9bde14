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

  CityItemTouchListener(CityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * On ACTION_DOWN the row takes the pressed colour. Every other action except ACTION_MOVE,
   * such as up or cancel, restores a background by level. Ancestor rows get the highlight
   * colour, and other rows get white. Returning false leaves the event to the click listener.
   */
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
    	view.setBackgroundColor(view.getResources().getColor(R.color.city_pressed));
    }
    else if (event.getAction() != MotionEvent.ACTION_MOVE)
    {
    switch (WeShopSelectCityView.getLevel(this.adapter.view))
    {
		default:
			view.setBackgroundColor(Color.WHITE);
			break;
			
		case 1:
			if (this.position == 0)
			{
		        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen)));
			}
			else
			{
				view.setBackgroundColor(Color.WHITE);
			}
			break;
		case 2:
			if (this.position == 0)
			{
		        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen)));
			}
			else if (this.position == 1) 
			{
		        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_chosen).replace("#ff", "#7f")));
			}
			else
			{
		        view.setBackgroundColor(Color.WHITE);
			}
			break;
	}
    }
    
    return false;
  }
}
