/*
 * Loads one page of a CListFullView off the UI thread. It marks the view as loading and fetches
 * list data through AlertHelper.loadList, using the view's request source, page and parameter. It
 * then posts the list update, or, when the result reports failure, posts a ResultPostRunnable with
 * the result's message to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

public final class FetchRunnable
  implements Runnable
{
  final CListFullView view;

  public FetchRunnable(CListFullView listView)
  {
    this.view = listView;
  }

  public final void run()
  {
    CListFullView.setLoading(this.view, true);
    try
    {
      CListFullView.setListData(this.view, AlertHelper.loadList(CListFullView.getActivity(this.view), CListFullView.getRequestSource(this.view), "", CListFullView.getPage(this.view), 0, CListFullView.getRequestParam(this.view)));
      CListFullView.setFirstLoad(this.view, false);
      if (!CListFullView.getListData(this.view).result.success)
      {
        LoadResult result = CListFullView.getListData(this.view).result;
        String message = CListFullView.getListData(this.view).result.message;
        CListFullView.getUiHandler(this.view).post(new ResultPostRunnable(this, result, message));
        return;
      }
      CListFullView.postUpdate(this.view);
      return;
    }
    catch (Exception e)
    {
      // On an exception the loading flag is cleared here, and the error is shown on the UI thread
      // through FetchErrorRunnable.
      CListFullView.setLoading(this.view, false);
      CListFullView.getUiHandler(this.view).post(new FetchErrorRunnable(this, e));
    }
  }
}
