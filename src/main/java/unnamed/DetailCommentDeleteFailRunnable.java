/*
 * Runs on the UI thread once DetailCommentDeleteRunnable posts it, reaching the page through the
 * parent, its click listener and the adapter, and passing the result's message to
 * WeShopDetailPageView.showMessage.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Posted to the page's UI handler after a failed delete. It shows the message the server returned,
 * or the network error.
 */
final class DetailCommentDeleteFailRunnable
  implements Runnable
{
  DetailCommentDeleteFailRunnable(DetailCommentDeleteRunnable deleteTask, LoadResult result)
  {
    this.parent = deleteTask;
    this.result = result;
  }

  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.clickListener.adapter.pageView, WeShopDetailPageView.getActivity(this.parent.clickListener.adapter.pageView), this.result.message);
  }

  private DetailCommentDeleteRunnable parent;
  private LoadResult result;
}
