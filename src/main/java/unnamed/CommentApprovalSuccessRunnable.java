/*
 * Posted when the approval request succeeds. It dismisses the progress dialog, raises the
 * comment's approval count by one in both the model and the row's label, then toasts the server's
 * message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentApprovalSuccessRunnable
  implements Runnable
{
  private CommentApprovalRunnable task;
  private LoadResult result;

  CommentApprovalSuccessRunnable(CommentApprovalRunnable approvalTask, LoadResult loadResult)
  {
    this.task = approvalTask;
    this.result = loadResult;
  }

  @Override
  public void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.clickListener.adapter.listView).dismiss();
    // The model is updated too, so a later rebind of this comment in the adapter shows the new
    // count.
    this.task.clickListener.comment.approvalCount = (1 + this.task.clickListener.comment.approvalCount);
    // The label uses the adapter's format: the approvals string, a space, then the count. A count
    // of 4 is therefore shown as the string followed by " 5".
    this.task.clickListener.holder.approvalCountView.setText(this.task.clickListener.adapter.activity.getResources().getString(R.string.comment_approvals) + " " + this.task.clickListener.comment.approvalCount);
    Toast.makeText(this.task.clickListener.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
