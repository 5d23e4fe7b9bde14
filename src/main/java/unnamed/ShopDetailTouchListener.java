/*
 * Notifies the activity on every touch, then sets whether the touchable layout accepts touches.
 * The layout is turned off while a gallery exists and its selected item is not the first one.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopDetailTouchListener
  implements TouchCallback
{
  private WeShopDetailPageView view;

  public ShopDetailTouchListener(WeShopDetailPageView pageView)
  {
    view = pageView;
  }

  @Override
  public void onTouch(MotionEvent event)
  {
    WeShopDetailPageView.getActivity(this.view).handleTouch();
    // When there is no gallery, or the gallery is back at position 0, touch handling on the layout
    // is turned on again.
    if ((WeShopDetailPageView.hasGallery(this.view)) && (WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition() != 0))
    {
      WeShopDetailPageView.getActivity(this.view).touchableLayout.setTouchable(false);
      return;
    }
    WeShopDetailPageView.getActivity(this.view).touchableLayout.setTouchable(true);
  }
}
