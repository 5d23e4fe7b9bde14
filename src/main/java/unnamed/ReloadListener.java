/*
 * Forwards an ActionCallback reload request to CListFullView.reload for the list view it was built
 * with.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

public final class ReloadListener
  implements ActionCallback
{
  private CListFullView view;

  public ReloadListener(CListFullView listView)
  {
    this.view = listView;
  }

  @Override
  public final void reload()
  {
    CListFullView.reload(this.view);
  }
}
