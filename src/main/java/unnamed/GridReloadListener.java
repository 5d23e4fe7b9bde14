/*
 * Forwards an ActionCallback reload request to CListGridImgTxtView.reload for the grid view it was
 * built with.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListGridImgTxtView;

public final class GridReloadListener
  implements ActionCallback
{
  private CListGridImgTxtView view;

  public GridReloadListener(CListGridImgTxtView gridView)
  {
    this.view = gridView;
  }

  @Override
  public final void reload()
  {
    CListGridImgTxtView.reload(this.view);
  }
}
