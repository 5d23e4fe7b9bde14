package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.CListFullView;

public final class ScrollLoadListener
  implements ListScrollListener
{
  private CListFullView view;

  public ScrollLoadListener(CListFullView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onScroll(int firstVisible, int visibleCount, int totalCount)
  {
    // the end of the list was reached: fetch the next page
    if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount) && (firstVisible != CListFullView.getLastFirstVisible(this.view)))
    {
      // Remembering the first visible row keeps repeated scroll events at the same end position
      // from starting another load.
      CListFullView.setLastFirstVisible(this.view, firstVisible);
      if ((CListFullView.getPage(this.view) < CListFullView.getPageCount(this.view)) && (!CListFullView.isLoading(this.view)))
      {
        // Existing rows are kept so the fetched page is appended; the footer is made visible
        // during the fetch.
        CListFullView.setClearOnLoad(this.view, false);
        CListFullView.nextPage(this.view);
        CListFullView.getLoadingFooter(this.view).setVisibility(View.VISIBLE);
        new Thread(CListFullView.getFetchRunnable(this.view)).start();
      }
    }
  }
}
