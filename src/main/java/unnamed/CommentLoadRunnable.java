/*
 * Fetches one page of comments, 20 per page, for the list view's current page index. The action
 * item type selects the rated or the plain request. On success it stores the page, takes the page
 * index and page count from the server, marks whether the end is reached, and asks the view to
 * show the comments. A failed status posts the fail runnable; an exception clears the loading flag
 * and posts the error runnable.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

public final class CommentLoadRunnable
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentLoadRunnable(WeShopCommentListView listView){
    view = listView;
  }

  @Override
  public void run()
  {
    // Set before the request so that the flag covers the whole fetch.
    WeShopCommentListView.setLoading(this.view, true);
    try
    {
      if (WeShopCommentListView.getActionItem(this.view).type == ActionLauncher.RATED_COMMENTS)
        WeShopCommentListView.setCommentPage(this.view, AlertHelper.requestRatedCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getPageIndex(this.view), 20));
      else
        WeShopCommentListView.setCommentPage(this.view, AlertHelper.requestCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getPageIndex(this.view), 20));
      if (!WeShopCommentListView.getCommentPage(this.view).status.success)
      {
        WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadFailRunnable(this));
        return;
      }
      // The server's paging replaces the requested index, so the end check below compares the
      // values that were actually returned. For example, index 3 of 3 marks the end.
      WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getCommentPage(this.view).paging.pageIndex);
      WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getCommentPage(this.view).paging.pageCount);
      // the last page has been reached
      if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view))
        WeShopCommentListView.getListView(this.view).reachedEnd = true;
      else
        WeShopCommentListView.getListView(this.view).reachedEnd = false;
      WeShopCommentListView.showComments(this.view);
    }
    catch (Exception exception)
    {
      // The flag is cleared here because the display step is never reached on an exception.
      WeShopCommentListView.setLoading(this.view, false);
      WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadErrorRunnable(this, exception));
    }
  }
}
