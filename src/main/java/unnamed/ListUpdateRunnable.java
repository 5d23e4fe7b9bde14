/*
 * Applies a fetched page to a CListFullView on the UI thread. The loading footer is hidden, and
 * the cached article and topic lists are either cleared or re-bound. The page's articles, or else
 * its topics, are appended to the cache. On page 1 a new adapter is set; on later pages the
 * current adapter is updated. Finally the refresh is completed and the loading flag is cleared.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.CListFullView;

import java.util.ArrayList;

public final class ListUpdateRunnable
  implements Runnable
{
  private CListFullView view;

  public ListUpdateRunnable(CListFullView listView)
  {
    this.view = listView;
  }

  public final void run()
  {
    // The footer is hidden first, whatever the outcome.
    CListFullView.getLoadingFooter(this.view).setVisibility(View.GONE);
    // A clearing load empties both cached lists, so the new page replaces what was shown.
    if (CListFullView.shouldClearOnLoad(this.view))
    {
      CListFullView.getArticles(this.view).clear();
      CListFullView.getTopics(this.view).clear();
    }
    else
    {
      // When rows are kept and there is only one page, the current adapter is pointed at the
      // cached articles again and redrawn; the cast expects the list to use an ArticleListAdapter.
      if ((CListFullView.getArticles(this.view).size() > 0) && ((CListFullView.getArticles(this.view).get(-1 + CListFullView.getArticles(this.view).size()) instanceof ArticleData)) && (CListFullView.getPageCount(this.view) == 1))
      {
        ArticleListAdapter articleAdapter = (ArticleListAdapter)CListFullView.getListView(this.view).getAdapter();
        articleAdapter.items = CListFullView.getArticles(this.view);
        articleAdapter.notifyDataSetChanged();
      }
      if ((CListFullView.getTopics(this.view).size() > 0) && ((CListFullView.getTopics(this.view).get(-1 + CListFullView.getTopics(this.view).size()) instanceof TopicData)) && (CListFullView.getPageCount(this.view) == 1))
      {
        TopicListAdapter topicAdapter = (TopicListAdapter)CListFullView.getListView(this.view).getAdapter();
        topicAdapter.items = CListFullView.getTopics(this.view);
        topicAdapter.notifyDataSetChanged();
      }
    }
    // Articles take priority: topics are appended only when the page holds no articles.
    if (CListFullView.getListData(this.view).articles.size() > 0)
    {
      for (ArticleData article : (ArrayList<ArticleData>)CListFullView.getListData(this.view).articles)
        CListFullView.getArticles(this.view).add(article);
      // After page 1 the current adapter is given the grown list and redrawn, and any exception,
      // such as a failed cast, is ignored. Page 1 installs a new ArticleListAdapter over the
      // cached list.
      if (CListFullView.getPage(this.view) > 1)
        try
        {
          ArticleListAdapter articleAdapter = (ArticleListAdapter)CListFullView.getListView(this.view).getAdapter();
          articleAdapter.items = CListFullView.getArticles(this.view);
          articleAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      else
        CListFullView.getListView(this.view).setAdapter(new ArticleListAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getLayoutConfig(this.view), CListFullView.getArticles(this.view)));
    }
    else if (CListFullView.getListData(this.view).topics.size() > 0)
    {
      for (TopicData topic : (ArrayList<TopicData>)CListFullView.getListData(this.view).topics)
        CListFullView.getTopics(this.view).add(topic);
      if (CListFullView.getPage(this.view) > 1)
        try
        {
          TopicListAdapter topicAdapter = (TopicListAdapter)CListFullView.getListView(this.view).getAdapter();
          topicAdapter.items = CListFullView.getTopics(this.view);
          topicAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      else
        CListFullView.getListView(this.view).setAdapter(new TopicListAdapter(this.view, CListFullView.getActivity(this.view), CListFullView.getLayoutConfig(this.view), CListFullView.getTopics(this.view)));
    }
    // Clearing the loading flag last lets ScrollLoadListener request the next page only after this
    // update has been applied.
    CListFullView.completeRefresh(this.view);
    CListFullView.setLoading(this.view, false);
  }
}
