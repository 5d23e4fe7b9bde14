/*
 * Passes a click on the favourite menu row to the menu bar's favourite listener, and does nothing
 * when no listener is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.BaseMenuBar;

final class MenuFavoriteClickListener
  implements View.OnClickListener
{
  private MenuAdapter adapter;

  MenuFavoriteClickListener(MenuAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View clicked)
  {
    if (BaseMenuBar.getFavoriteListener(this.adapter.menuBar) != null)
      BaseMenuBar.getFavoriteListener(this.adapter.menuBar).onFavorite();
  }
}
