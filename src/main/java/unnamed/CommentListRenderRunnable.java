/*
 * Merges the last fetched page into the list view's comment list, refreshes the list widget, then
 * clears the loading flag. A refresh empties the comment list first. On page 1 a new adapter is
 * built over the shared list and set on the widget; on later pages the existing adapter is
 * notified.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListRenderRunnable
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentListRenderRunnable(WeShopCommentListView listView){
    view = listView;
  }

  @Override
  public void run()
  {
    // When the refreshing flag is set, the fetched page replaces the current comments instead of
    // being appended to them.
    if (WeShopCommentListView.isRefreshing(this.view))
      WeShopCommentListView.getComments(this.view).clear();
    CommentInfo comment;
    // An empty page adds nothing, but the adapter is still told, as a refresh may have cleared it.
    if (WeShopCommentListView.getCommentPage(this.view).comments.size() > 0)
    {
      Iterator iterator = WeShopCommentListView.getCommentPage(this.view).comments.iterator();
      while (iterator.hasNext())
      {
        comment = (CommentInfo)iterator.next();
        WeShopCommentListView.getComments(this.view).add(comment);
      }
      // Later pages only notify the current adapter. Page 1, which includes a refresh, builds a
      // new adapter over the same comment list and sets it on the widget.
      if (WeShopCommentListView.getPageIndex(this.view) > 1)
      {
        WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
      }
      else
      {
        WeShopCommentListView.setCommentAdapter(this.view, new CommentListAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getItemSource(this.view), WeShopCommentListView.getComments(this.view)));
        WeShopCommentListView.getListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
      }
    }
    else if (WeShopCommentListView.getCommentAdapter(this.view) != null)
      WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
    // Clears the loading flag that the load task set when it began.
    WeShopCommentListView.setLoading(this.view, false);
  }
}
