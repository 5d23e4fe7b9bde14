package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

public final class CommentRefreshRunnable
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentRefreshRunnable(WeShopCommentListView listView){
    view = listView;
  }

  @Override
  public void run()
  {
    try
    {
      // Requests page 1, 20 per page, through the call of the list's type (222 the rated one), as
      // the load does.
      CommentPage commentPage = WeShopCommentListView.getActionItem(this.view).type == ActionLauncher.RATED_COMMENTS ? AlertHelper.requestRatedCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20) : AlertHelper.requestCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
      if (commentPage.status.success)
      {
        // As a refresh, the shown page replaces the existing comments on the UI thread. Exceptions
        // are only logged.
        WeShopCommentListView.setRefreshing(this.view, true);
        WeShopCommentListView.setCommentPage(this.view, commentPage);
        WeShopCommentListView.showComments(this.view);
      }
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
