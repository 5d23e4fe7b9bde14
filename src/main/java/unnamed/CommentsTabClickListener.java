/*
 * Click handler that asks the detail page to show tab 0, the same tab that
 * CommentSubmitSuccessRunnable selects after a comment is posted.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class CommentsTabClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public CommentsTabClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  public final void onClick(View view)
  {
    // Any click switches the page to tab index 0, whichever view was tapped.
    this.pageView.setTab(0);
  }
}
