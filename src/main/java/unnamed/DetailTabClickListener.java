package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class DetailTabClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public DetailTabClickListener(WeShopDetailPageView paramWeShopDetailPageView)
  {
    this.pageView = paramWeShopDetailPageView;
  }

  public final void onClick(View paramView)
  {
    // Any click switches the page to tab index 0, whichever view was tapped.
    this.pageView.setTab(0);
  }
}
