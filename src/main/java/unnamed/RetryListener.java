/*
 * Handles a retry through the ActionCallback interface by calling CListFullView.reload on its list
 * view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

public final class RetryListener
  implements ActionCallback
{
  private CListFullView view;

  public RetryListener(CListFullView listView)
  {
    this.view = listView;
  }

  @Override
  public final void reload()
  {
    CListFullView.reload(this.view);
  }
}
