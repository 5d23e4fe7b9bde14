package unnamed;

import android.content.Intent;

import cn.ralrotra.client3571048.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener
  implements ActivityResultListener
{
  private WeShopSelectCityView view;

  public SelectCityActivityResultListener(WeShopSelectCityView paramWeShopSelectCityView)
  {
    this.view = paramWeShopSelectCityView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Result 10000 carries a finished city choice. The child's intent is passed on unchanged, so
    // the choice bubbles down through every open level. Result 10001 closes this level too.
    if ((paramInt1 == 60234) && (paramInt2 == 10000))
    {
    	WeShopSelectCityView.getActivity(this.view).setResult(10000, paramIntent);
    	WeShopSelectCityView.getActivity(this.view).finish();
    }
    else if ((paramInt1 == 60234) && (paramInt2 == 10001))
    {
    	WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
