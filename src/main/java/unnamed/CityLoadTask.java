/*
 * Runs on the thread started by CityItemClickListener and fetches the sub-cities of the tapped
 * city by its id. A failed status or no sub-cities shows a notice through the activity handler,
 * and an exception shows the network error. Otherwise the next picker screen is started for result
 * with request code 60234, which SelectCityActivityResultListener handles.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask
	implements Runnable
{
	private CityItemClickListener listener;
	
	@Override
	public void run() {
		try {
			CityListResult cityList = ApiClient
					.getCityList(WeShopSelectCityView.getActivity(listener.adapter.view), 
							((CityInfo) listener.adapter.cities.get(listener.position)).id);
		
		    if (!cityList.status.success)
		    {
		      // Dialogs are built on the UI thread.
		      WeShopSelectCityView.getActivity(listener.adapter.view).handler.post(new Runnable() {
		        public void run() {
		          new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view))
			    .setIcon(R.drawable.icon)
		        .setTitle(R.string.notice)
		        .setMessage(cityList.status.message)
		        .setNeutralButton(R.string.close, new CityLoadErrorDismissListener(CityLoadTask.this))
		        .show();
		        }
		      });
		    }
		    else
		    {
		    	// When hasSubCities is false the tapped city has nothing below it, so the user
		    	// only gets a notice.
		    	if (cityList.hasSubCities)
		    {

		          // The tapped city is pushed only to build the extras and is popped again below,
		          // so this screen's preCities is unchanged when the user comes back.
		          WeShopSelectCityView.getPreCities(listener.adapter.view).add(listener.adapter.cities.get(listener.position));

		          Intent intent = new Intent(WeShopSelectCityView.getActivity(listener.adapter.view), BaseActivity.class);
		          Bundle bundle = new Bundle();
		          // Ancestors go first in the new list. From level 0, tapping P gives [P, children
		          // of P] at level 1, which is why rows below the level act as ancestor rows.
		          cityList.cities.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.view));
		          bundle.putSerializable("cityListInfo", cityList);
		          bundle.putInt("level", 1 + WeShopSelectCityView.getLevel(listener.adapter.view));
		          // The clone keeps the passed list apart from the removal in the next step.
		          bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(listener.adapter.view).clone());

		          // Removes the last entry, which is the city pushed above.
		          WeShopSelectCityView.getPreCities(listener.adapter.view).remove(-1 + WeShopSelectCityView.getPreCities(listener.adapter.view).size());
		          intent.putExtras(bundle);
		          
		          ActionItem actionItem = new ActionItem();
		          actionItem.type = 200005;
		          intent.putExtra("ActionItem", actionItem);

		          WeShopSelectCityView.getActivity(listener.adapter.view).startActivityForResult(intent, 60234);
		    }
		    else
		    {
		      WeShopSelectCityView.getActivity(listener.adapter.view).handler.post(new Runnable() {
		        public void run() {
		    	new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view))
		          .setIcon(R.drawable.icon)
		          .setTitle(R.string.notice)
		          .setMessage(R.string.city_none)
		          .setNeutralButton(R.string.close, new CityLoadNoDataDismissListener(CityLoadTask.this))
		          .show();
		        }
		      });
		    }
		    }

		WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
		} catch (Exception e)
		  {
		     WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
	         e.printStackTrace();
	         final BaseActivity activity = WeShopSelectCityView.getActivity(listener.adapter.view);
	         activity.handler.post(new Runnable() {
	           public void run() {
	             AlertHelper.showAlert(activity, activity.getString(R.string.notice), activity.getString(R.string.network_error), R.drawable.icon);
	           }
	         });
		  }
		
	}
	
	CityLoadTask(CityItemClickListener listener)
    {
        this.listener = listener;
    }

}
