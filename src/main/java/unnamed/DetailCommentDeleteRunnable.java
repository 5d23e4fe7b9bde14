/*
 * Background half of a comment delete: it sends the delete for the clicked item's commentId
 * through AlertHelper.deleteComment, then posts either DetailCommentDeleteFailRunnable or
 * CommentFadeOutRunnable to the page's UI handler. The click listener is kept as a field so that
 * both runnables can reach the adapter, the item and the position through it.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Performs the delete request here. Every view change is posted to the page's UI handler instead
 * of being made directly.
 */
final class DetailCommentDeleteRunnable
  implements Runnable
{
  DetailCommentDeleteRunnable(DetailCommentDeleteClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public final void run()
  {
    try
    {
      LoadResult result = AlertHelper.deleteComment(WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView), this.clickListener.item.commentId);
      // On failure the server message is shown. On success the row fades out and the item is then
      // removed.
      if (!result.success)
      {
        WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(new DetailCommentDeleteFailRunnable(this, result));
      }
      else
      {
        WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(new CommentFadeOutRunnable(this));
      }
    }
    catch (Exception exception)
    {
      // An exception shows the network error.
      exception.printStackTrace();
      // A fresh LoadResult carries the network error text, so one failure runnable serves both a
      // server refusal and a thrown exception.
      LoadResult failure = new LoadResult();
      failure.message = WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView).getString(R.string.network_error);
      WeShopDetailPageView.getUiHandler(this.clickListener.adapter.pageView).post(new DetailCommentDeleteFailRunnable(this, failure));
    }
  }

  final DetailCommentDeleteClickListener clickListener;
}
