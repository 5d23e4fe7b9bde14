/*
 * Removes a deleted comment from the detail page's comment list once its fade-out animation ends,
 * then refreshes the comment adapter so the row disappears. It reaches the adapter, the removed
 * item and the page view through the delete runnable's click listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class CommentFadeOutListener
  implements Animation.AnimationListener
{
  CommentFadeOutListener(CommentFadeOutRunnable parent)
  {
    this.parent = parent;
  }

  public final void onAnimationEnd(Animation animation)
  {
    parent.parent.clickListener.adapter.items.remove(parent.parent.clickListener.item);
    WeShopDetailPageView.getCommentAdapter(parent.parent.clickListener.adapter.pageView).notifyDataSetChanged();
    // A size of zero after removal hides the list and shows the empty layout with the no-comments
    // text in its place.
    if (parent.parent.clickListener.adapter.items.size() <= 0)
    {
      WeShopDetailPageView.getCommentList(parent.parent.clickListener.adapter.pageView).setVisibility(View.GONE);
      WeShopDetailPageView.getEmptyLayout(parent.parent.clickListener.adapter.pageView).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getEmptyTextView(parent.parent.clickListener.adapter.pageView).setText(R.string.no_comments);
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
  
  private CommentFadeOutRunnable parent;
}
