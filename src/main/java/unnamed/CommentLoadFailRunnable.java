/*
 * Holds the CommentLoadRunnable whose view it reports on. The message is read from the view's
 * current comment page when run executes, not when this object is created.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentLoadFailRunnable
  implements Runnable
{
  private CommentLoadRunnable task;

  CommentLoadFailRunnable(CommentLoadRunnable loadTask){
    task = loadTask;
  }

  @Override
  public void run()
  {
    // Posted when the loaded page's status reports failure. Shows that status message.
    WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view), WeShopCommentListView.getCommentPage(task.view).status.message);
  }
}
