/*
 * Fetches the next grid page on a background thread when the last item scrolls into view, and
 * shows the loading dialog while it runs.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3571048.view.CListGridImgTxtView;

public final class GridScrollListener
  implements AbsListView.OnScrollListener
{
  private CListGridImgTxtView view;

  public GridScrollListener(CListGridImgTxtView gridView)
  {
    this.view = gridView;
  }

  /**
   * Fires only when the items overflow the screen, the last item is visible, the first visible
   * index differs from the one that last fired, pages remain and no load is running; for example,
   * 20 items with 6 visible fire at firstVisible 14.
   */
  public final void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount)
  {
    // the end of the grid was reached: fetch the next page
    if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount) && (firstVisible != CListGridImgTxtView.getLastFirstVisible(this.view)) && (CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView.getPageCount(this.view)) && (!CListGridImgTxtView.isLoading(this.view)))
    {
      // Storing firstVisible keeps later onScroll calls at the same position from starting a
      // second fetch.
      CListGridImgTxtView.setLastFirstVisible(this.view, firstVisible);
      CListGridImgTxtView.setClearOnLoad(this.view, false);
      CListGridImgTxtView.nextPage(this.view);
      CListGridImgTxtView.getLoadingDialog(this.view).show();
      new Thread(CListGridImgTxtView.getFetchRunnable(this.view)).start();
    }
  }

  public final void onScrollStateChanged(AbsListView listView, int scrollState)
  {
  }
}
