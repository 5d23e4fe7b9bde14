/*
 * Sends the approval request for one comment off the UI thread and hands the outcome back through
 * the list view's UI handler. On a successful status it posts the success runnable, on a failed
 * status the fail runnable, and on any exception the error runnable. Each of the three dismisses
 * the progress dialog that the click showed.
 */
package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentApprovalRunnable
  implements Runnable
{
  final CommentApprovalClickListener clickListener;

  CommentApprovalRunnable(CommentApprovalClickListener clickListener){
    this.clickListener = clickListener;
  }

  @Override
  public void run()
  {
    try
    {
      BaseActivity activity = clickListener.adapter.activity;
      long commentId = clickListener.comment.commentId;
      // The URL joins the base URL, the approval page with the configured extension, the comment
      // id and the common parameters. For example, comment id 42 gives
      // "...WsCommentApproval.<ext>?commentId=42" followed by the common parameters.
      String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval." + ApiConfig.pageExtension + "?commentId=" + commentId + ApiConfig.getCommonParams(activity);
      // Only the response's StatusInfo object is read into the result.
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
      if (result.success)
      {
        WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentApprovalSuccessRunnable(this, result));
        // Returning here keeps the fail runnable below from also being posted.
        return;
      }
      WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentApprovalFailRunnable(this, result));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentApprovalErrorRunnable(this));
    }
  }

}
