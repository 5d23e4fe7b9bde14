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
    WeShopCommentListView.getProgressDialog(this.task.task.adapter.listView).dismiss();
    // The count is raised locally by one rather than re-read from the server. For example, 4
    // becomes 5 and the label shows "… 5".
    this.task.task.comment.approvalCount = (1 + this.task.task.comment.approvalCount);
    this.task.task.holder.replyView.setText(this.task.task.adapter.activity.getResources().getString(R.string.comment_approvals) + " " + this.task.task.comment.approvalCount);
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.task.task.adapter.listView.getContext(), this.result.message, 0).show();
  }
}
