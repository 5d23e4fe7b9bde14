/*
 * Runs on the list view's UI handler after the approval request threw an exception. It only
 * dismisses the progress dialog that the click listener showed, so no message is shown.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentApprovalErrorRunnable
  implements Runnable
{
  private CommentApprovalRunnable task;

  CommentApprovalErrorRunnable(CommentApprovalRunnable approvalTask){
    this.task = approvalTask;
  }

  @Override
  public void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.clickListener.adapter.listView).dismiss();
  }
}
