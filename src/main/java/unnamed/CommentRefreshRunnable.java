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
      // Always requests page 1, 20 per page, through the rated-comment call, whatever the action
      // type.
      CommentPage commentPage = AlertHelper.requestRatedCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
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
