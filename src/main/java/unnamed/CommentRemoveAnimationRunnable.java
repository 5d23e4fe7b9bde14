package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentRemoveAnimationRunnable
  implements Runnable
{
  final CommentDeleteRunnable task;

  CommentRemoveAnimationRunnable(CommentDeleteRunnable deleteTask){
    task = deleteTask;
  }

  @Override
  public void run()
  {
    // Fades the row from opaque to transparent over 500 ms; a row no longer on screen is removed at
    // once.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    CommentRemoveAnimationListener listener = new CommentRemoveAnimationListener(this);
    animation.setAnimationListener(listener);
    // The child index is the adapter position minus the first visible position. For example, 7 − 5
    // gives child 2.
    View row = WeShopCommentListView.getListView(task.clickListener.adapter.listView).getChildAt(this.task.clickListener.position - WeShopCommentListView.getListView(this.task.clickListener.adapter.listView).getFirstVisiblePosition());
    if (row != null)
      row.startAnimation(animation);
    else
      listener.onAnimationEnd(animation);
  }
}
