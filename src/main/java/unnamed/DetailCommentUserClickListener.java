/*
 * Opens the comment author's home page: on click it builds an action of type
 * ActionLauncher.USER_HOME carrying the author's homepage id and passes it to
 * ActionLauncher.launch with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class DetailCommentUserClickListener
  implements View.OnClickListener
{
  DetailCommentUserClickListener(DetailCommentAdapter adapter, CommentInfo item)
  {
	  this.adapter = adapter;
	  this.item = item;
  }

  public final void onClick(View view)
  {
    // Only a positive homepage id opens page type 200009. For example, 42 gives "&hpUid=42". Zero
    // or less does nothing.
    if (this.item.homepageUid > 0L)
    {
      ActionItem actionItem = new ActionItem();
      actionItem.type = ActionLauncher.USER_HOME;
      actionItem.actionParam = ("&hpUid=" + this.item.homepageUid);
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
    }
  }
  
  private DetailCommentAdapter adapter;
  
  private CommentInfo item;
}
