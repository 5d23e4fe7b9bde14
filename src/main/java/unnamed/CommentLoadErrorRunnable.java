/*
 * Posted to the UI thread when fetching a comment page threw. It shows the exception's message
 * through the list view's message helper, using the view's activity.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentLoadErrorRunnable
  implements Runnable
{
  private CommentLoadRunnable task;
  private Exception error;

  CommentLoadErrorRunnable(CommentLoadRunnable loadTask, Exception exception){
    this.task = loadTask;
    error = exception;
  }

  @Override
  public void run()
  {
    WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getActivity(this.task.view), this.error.getMessage());
  }
}
