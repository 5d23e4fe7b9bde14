/*
 * Finishes removing a comment once the fade ends, or at once when the row is off screen. It
 * removes the comment object from the list view's comments and notifies the adapter so the row
 * disappears.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentRemoveAnimationListener
  implements Animation.AnimationListener
{
  private CommentRemoveAnimationRunnable animationTask;

  CommentRemoveAnimationListener(CommentRemoveAnimationRunnable removeTask){
    animationTask = removeTask;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Removes the item by the comment object, not by its position, so the stored click position is
    // not used for the removal.
    WeShopCommentListView.getComments(this.animationTask.task.clickListener.adapter.listView).remove(this.animationTask.task.clickListener.comment);
    WeShopCommentListView.getCommentAdapter(this.animationTask.task.clickListener.adapter.listView).notifyDataSetChanged();
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}
