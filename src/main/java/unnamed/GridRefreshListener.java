/*
 * Answers a pull-to-refresh on the grid by marking the refresh view complete with the grid's
 * stored refresh time; no data is fetched here.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListGridImgTxtView;

public final class GridRefreshListener
  implements RefreshCallback
{
  private CListGridImgTxtView view;

  public GridRefreshListener(CListGridImgTxtView gridView)
  {
    this.view = gridView;
  }

  @Override
  public final void onRefresh()
  {
    CListGridImgTxtView.getRefreshView(this.view).onRefreshComplete(CListGridImgTxtView.getRefreshTime(this.view));
  }
}
