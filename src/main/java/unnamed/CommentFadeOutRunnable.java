package unnamed;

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
    // A 500 ms fade from opaque to transparent. The item is removed only when the fade ends.
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(500L);
    localAlphaAnimation.setAnimationListener(new CommentFadeOutListener(this));
    // List children are indexed from the first visible row. For example, position 7 with first
    // visible 5 is child 2.
    WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getChildAt(parent.clickListener.position - WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getFirstVisiblePosition()).startAnimation(localAlphaAnimation);
  }
  
  final CommentLoadRunnable2 parent;
}
