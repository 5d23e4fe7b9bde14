/*
 * Posted to the UI thread when the approval response reports failure. It dismisses the progress
 * dialog and shows the server's message as a short toast. The comment's approval count stays as it
 * was.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentApprovalFailRunnable
  implements Runnable
{
  private CommentApprovalRunnable task;
  private LoadResult result;

  CommentApprovalFailRunnable(CommentApprovalRunnable approvalTask, LoadResult loadResult) {
    this.task = approvalTask;
    this.result = loadResult;
  }

  @Override
  public void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.clickListener.adapter.listView).dismiss();
    Toast.makeText(this.task.clickListener.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
