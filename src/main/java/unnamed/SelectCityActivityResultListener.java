/*
 * Passes results from the next city picker level back up. For request 60234, result 10000 is
 * forwarded with its data to this screen's caller, and 10001 just closes this screen. Other codes
 * are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3571048.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener
  implements ActivityResultListener
{
  private WeShopSelectCityView view;

  public SelectCityActivityResultListener(WeShopSelectCityView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 10000))
    {
    	WeShopSelectCityView.getActivity(this.view).setResult(10000, data);
    	WeShopSelectCityView.getActivity(this.view).finish();
    }
    else if ((requestCode == 60234) && (resultCode == 10001))
    {
    	WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
