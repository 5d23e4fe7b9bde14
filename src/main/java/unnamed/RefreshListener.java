package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

public final class RefreshListener
  implements ActionCallback2
{
  private CListFullView view;

  public RefreshListener(CListFullView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onRefresh()
  {
    // A pull-to-refresh only completes the refresh; nothing is fetched here.
    CListFullView.completeRefresh(this.view);
  }
}
