/*
 * Worker-thread body of a comment delete. It calls AlertHelper.deleteComment with the activity,
 * then posts either CommentDeleteFailRunnable or CommentRemoveAnimationRunnable to the comment
 * list's UI handler, so that views are changed only there.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable
{
  final CommentDeleteClickListener clickListener;

  CommentDeleteRunnable(CommentDeleteClickListener clickListener){
    this.clickListener = clickListener;
  }

  @Override
  public void run()
  {
    try
    {
      // Deletes by commentId. A failure posts the server message and a success posts the fade-out.
      // An exception posts the network error.
      LoadResult result = AlertHelper.deleteComment(clickListener.adapter.activity, clickListener.comment.commentId);
      if (!result.success){
        WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentDeleteFailRunnable(this, result));
        // Returning here skips the success post, so exactly one runnable is posted for each
        // delete.
        return;
      }
      WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentRemoveAnimationRunnable(this));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // Only message is set on the blank LoadResult, because CommentDeleteFailRunnable reads only
      // that field.
      LoadResult failure = new LoadResult();
      failure.message = this.clickListener.adapter.activity.getString(R.string.network_error);
      WeShopCommentListView.getUiHandler(this.clickListener.adapter.listView).post(new CommentDeleteFailRunnable(this, failure));
    }
  }
}
