/*
 * Handles a tap on one row of the city picker. Tapping an ancestor row at the top backs out to
 * that ancestor's level. Tapping a real choice loads the next level through CityLoadTask or, at
 * level 2, returns the chosen path with result 10000.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopSelectCityView;

final class CityItemClickListener
	implements View.OnClickListener
{
	final CityListAdapter adapter;
	final int position;
	
    @Override
	public void onClick(View view) {
		WeShopSelectCityView.getProgressDialog(adapter.view).show();

	      // Ancestor rows fill the positions below the level, because CityLoadTask puts them
	      // first; at level 1, for example, row 0 is the parent.
	      if (position >= WeShopSelectCityView.getLevel(adapter.view))
	      {
	        if (WeShopSelectCityView.getLevel(adapter.view) < 2)
	        {
	          new Thread(new CityLoadTask(this)).start();
	          // CityLoadTask dismisses the progress dialog when the load ends.
	          return;
	        }
	        else
	        {
	          WeShopSelectCityView.getPreCities(adapter.view).add(adapter.cities.get(position));

	          Intent intent = new Intent();
	          Bundle bundle = new Bundle();
	          bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
	          intent.putExtras(bundle);
	          WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
	          WeShopSelectCityView.getActivity(adapter.view).finish();
	        }
	      }
	      else if (position == 1)
	      {
	          WeShopSelectCityView.getActivity(adapter.view).finish();
	      }
	      else if (position == 0)
	      {
	        // At level 2, result 10001 makes SelectCityActivityResultListener close the parent
	        // screen too, so tapping row 0 goes back two levels.
	        if (WeShopSelectCityView.getLevel(adapter.view) == 2)
	        {
	          WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
	        }
	        WeShopSelectCityView.getActivity(adapter.view).finish();
	      }

	      WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
		
	}

	CityItemClickListener(CityListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
	
}
