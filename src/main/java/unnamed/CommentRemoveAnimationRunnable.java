package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentRemoveAnimationRunnable
  implements Runnable
{
  final CommentLikeRunnable task;

  CommentRemoveAnimationRunnable(CommentLikeRunnable likeTask){
    task = likeTask;
  }

  @Override
  public void run()
  {
    // Fades the row from opaque to transparent over 500 ms.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    animation.setAnimationListener(new CommentRemoveAnimationListener(this));
    // The child index is the adapter position minus the first visible position, so the row must
    // still be on screen. For example, 7 − 5 gives child 2.
    WeShopCommentListView.getListView(task.task.adapter.listView).getChildAt(this.task.task.position - WeShopCommentListView.getListView(this.task.task.adapter.listView).getFirstVisiblePosition()).startAnimation(animation);
  }
}
