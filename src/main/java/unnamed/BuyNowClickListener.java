/*
 * Click handler for the detail page's buy button. It reads the page's panel, arrow, SKU, count and
 * action item through WeShopDetailPageView's static accessors. A tap while the panel is hidden
 * opens it and starts PanelAnimationTask with the panel's height made non-negative and the value
 * 15. Once the panel shows, a tap checks login and launches ORDER_CONFIRM with the SKU and count
 * added to the page's action param.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * The buy now button, with two modes. If the panel is collapsed, it expands it. Otherwise it
 * launches page type 230 for a logged-in user.
 */
public final class BuyNowClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public BuyNowClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  public final void onClick(View view)
  {
    // The panel is made visible before the animation task reads its height.
    if (WeShopDetailPageView.isPanelHidden(this.pageView))
    {
      WeShopDetailPageView.getPanel(this.pageView).setVisibility(View.VISIBLE);
      // View.setRotation exists only from API 11, so older devices keep the arrow unrotated.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
      (new PanelAnimationTask(this.pageView)).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.pageView).getHeight())), Integer.valueOf(15) });
    }
    else if (BitmapUtil.checkLogin(WeShopDetailPageView.getActivity(this.pageView)))
    {
      // SKU and count are appended to the existing param. For example, "x" becomes
      // "x&SkuID=5&BuyCount=2".
      String actionParam = WeShopDetailPageView.getActionItem(this.pageView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.pageView) + "&BuyCount=" + WeShopDetailPageView.getCountView(this.pageView).getValue();
      // A fresh ActionItem carries only the type and the built param; its other fields keep their
      // defaults.
      ActionItem actionItem = new ActionItem();
      actionItem.type = ActionLauncher.ORDER_CONFIRM;
      actionItem.actionParam = actionParam;
      // If checkLogin fails, it has already opened the login page, and nothing is launched here.
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.pageView), actionItem, null);
    }
  }
}
