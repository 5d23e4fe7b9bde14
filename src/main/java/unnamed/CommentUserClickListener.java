/*
 * Opens a commenter's home page when the avatar is tapped, launching a user-home action item whose
 * parameter carries the uid as hpUid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentUserClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentInfo comment;

  CommentUserClickListener(CommentListAdapter listAdapter, CommentInfo commentInfo){
    this.adapter = listAdapter;
    this.comment = commentInfo;
  }

  @Override
  public void onClick(View v)
  {
    // Nothing happens when the uid is 0 or below, or when the list shows rated comments.
    if ((this.comment.homepageUid > 0L) && (WeShopCommentListView.getActionItem(this.adapter.listView).type != ActionLauncher.RATED_COMMENTS))
    {
      ActionItem actionItem = new ActionItem();
      actionItem.type = ActionLauncher.USER_HOME;
      actionItem.actionParam = ("&hpUid=" + this.comment.homepageUid);
      ActionLauncher.launch(this.adapter.activity, actionItem, null);
    }
  }
}
