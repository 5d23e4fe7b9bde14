package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class CommentFadeOutRunnable
  implements Runnable
{
  CommentFadeOutRunnable(DetailCommentDeleteRunnable deleteTask) {	  
	  parent = deleteTask; 
	  }

  public final void run()
  {
    // A 500 ms fade from opaque to transparent. The item is removed only when the fade ends, or at
    // once when its row is no longer on screen.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    CommentFadeOutListener listener = new CommentFadeOutListener(this);
    animation.setAnimationListener(listener);
    // List children are indexed from the first visible row. For example, position 7 with first
    // visible 5 is child 2.
    View row = WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getChildAt(parent.clickListener.position - WeShopDetailPageView.getCommentList(parent.clickListener.adapter.pageView).getFirstVisiblePosition());
    if (row != null)
      row.startAnimation(animation);
    else
      listener.onAnimationEnd(animation);
  }
  
  final DetailCommentDeleteRunnable parent;
}
