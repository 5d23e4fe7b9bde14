/*
 * Carries a delete task and its LoadResult to the UI thread, where CommentDeleteRunnable posts it
 * through the list's handler. It reaches the list view and activity through the task's click
 * listener and adapter.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentDeleteFailRunnable
  implements Runnable
{
  private CommentDeleteRunnable task;
  private LoadResult result;

  CommentDeleteFailRunnable(CommentDeleteRunnable deleteTask, LoadResult loadResult){
    this.task = deleteTask;
    this.result = loadResult;
  }

  @Override
  public void run()
  {
    // Shows the server message (or the network error) after a failed delete. The list is left
    // unchanged.
    WeShopCommentListView.showMessage(this.task.clickListener.adapter.listView, this.task.clickListener.adapter.activity, this.result.message);
  }
}
