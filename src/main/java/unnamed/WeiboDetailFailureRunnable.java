/*
 * Carries the LoadResult from a WeiboDetailLoadRunnable to the page view, which receives it
 * together with its own activity through showLoadFailure.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeiboDetailPageView;

 /**
  * Posted when the load returns an unsuccessful status. It shows that status on the view's
  * activity.
  */
 final class WeiboDetailFailureRunnable implements Runnable
{
  private WeiboDetailLoadRunnable loadRunnable;
  private LoadResult result;

  WeiboDetailFailureRunnable(WeiboDetailLoadRunnable runnable, LoadResult loadResult)
  {
    this.loadRunnable = runnable;
    this.result = loadResult;
  }

  @Override
  public final void run()
  {
    this.loadRunnable.detailPageView.showLoadFailure(WeiboDetailPageView.getActivity(this.loadRunnable.detailPageView), this.result);
  }
}
