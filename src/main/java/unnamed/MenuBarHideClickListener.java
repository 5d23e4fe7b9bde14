/*
 * Hides the menu bar it was built with whenever the bound view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.BaseMenuBar;

public final class MenuBarHideClickListener
  implements View.OnClickListener
{
  private BaseMenuBar menuBar;

  public MenuBarHideClickListener(BaseMenuBar bar)
  {
    this.menuBar = bar;
  }

  public final void onClick(View clicked)
  {
    this.menuBar.hide();
  }
}
