package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class CommentFadeOutRunnable
  implements Runnable
{
  CommentFadeOutRunnable(CommentLoadRunnable2 commentLoadRunnable2) {	  
	  parent = commentLoadRunnable2; 
	  }

  public final void run()
  {
    // A 500 ms fade from opaque to transparent. The item is removed only when the fade ends, or at
    // once when its row is no longer on screen.
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(500L);
    CommentFadeOutListener localFadeOutListener = new CommentFadeOutListener(this);
    localAlphaAnimation.setAnimationListener(localFadeOutListener);
    // List children are indexed from the first visible row. For example, position 7 with first
    // visible 5 is child 2.
    View localRow = WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getChildAt(parent.clickListener.position - WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getFirstVisiblePosition());
    if (localRow != null)
      localRow.startAnimation(localAlphaAnimation);
    else
      localFadeOutListener.onAnimationEnd(localAlphaAnimation);
  }
  
  final CommentLoadRunnable2 parent;
}
