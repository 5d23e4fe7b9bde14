/*
 * Carries a failed SubmitResult back to the UI thread, posted by CommentSubmitRunnable through the
 * page's handler. It reaches the detail page view through the submit task's parent click listener.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class CommentSubmitFailRunnable implements Runnable
{
  private CommentSubmitRunnable submitTask;
  private SubmitResult result;

  CommentSubmitFailRunnable(CommentSubmitRunnable submitTask, SubmitResult result){
    this.submitTask = submitTask;
    this.result = result;
  }

  @Override
  public void run(){
    // Shows the status message from the submit result; it displays UI, so it runs on the UI
    // thread.
    WeShopDetailPageView.showMessage(this.submitTask.parent.view, WeShopDetailPageView.getActivity(this.submitTask.parent.view), this.result.status.message);
  }
}
