package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentLikeRunnable implements Runnable
{
  final CommentLikeClickListener task;

  CommentLikeRunnable(CommentLikeClickListener clickListener){
    this.task = clickListener;
  }

  @Override
  public void run()
  {
    try
    {
      // Deletes by commentId. A failure posts the server message and a success posts the fade-out.
      // An exception posts the network error.
      LoadResult result = AlertHelper.deleteComment(task.adapter.activity, task.comment.commentId);
      if (!result.success){
        WeShopCommentListView.getUiHandler(this.task.adapter.listView).post(new CommentLikeResultRunnable(this, result));
        return;
      }
      WeShopCommentListView.getUiHandler(this.task.adapter.listView).post(new CommentRemoveAnimationRunnable(this));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      LoadResult failure = new LoadResult();
      failure.message = this.task.adapter.activity.getString(R.string.network_error);
      WeShopCommentListView.getUiHandler(this.task.adapter.listView).post(new CommentLikeResultRunnable(this, failure));
    }
  }
}
