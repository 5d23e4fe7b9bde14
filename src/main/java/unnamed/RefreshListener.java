package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

public final class RefreshListener
  implements RefreshCallback
{
  private CListFullView view;

  public RefreshListener(CListFullView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onRefresh()
  {
    // A pull-to-refresh loads page 1 again; ListUpdateRunnable completes the refresh.
    CListFullView.reload(this.view);
  }
}
