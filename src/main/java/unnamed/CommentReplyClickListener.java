/*
 * Starts a reply to a comment. It highlights and focuses the list view's input, fills it with an
 * "@name:" prefix, and puts the cursor after that prefix. It then opens the soft keyboard and
 * records on the list view the ids of the author and comment being answered.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentReplyClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentInfo comment;
  private int position;

  CommentReplyClickListener(CommentListAdapter listAdapter, CommentInfo commentInfo, int itemPosition){
    this.adapter = listAdapter;
    comment = commentInfo;
    position = itemPosition;
  }

  @Override
  public void onClick(View v)
  {
    WeShopCommentListView.getInputView(this.adapter.listView).setBackgroundResource(R.drawable.comment_input_active);
    WeShopCommentListView.getInputView(this.adapter.listView).requestFocus();
    WeShopCommentListView.setReplyPrefix(this.adapter.listView, "@" + this.comment.userName + ":");
    WeShopCommentListView.getInputView(this.adapter.listView).setText(WeShopCommentListView.getReplyPrefix(this.adapter.listView));
    // The cursor offset is the name length plus 2, for "@" and ":". For the name "ann", the prefix
    // "@ann:" puts the cursor at 5, the end of the text.
    WeShopCommentListView.getInputView(this.adapter.listView).setSelection(2 + this.comment.userName.length());
    InputMethodManager inputManager = (InputMethodManager)WeShopCommentListView.getInputView(this.adapter.listView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(WeShopCommentListView.getInputView(this.adapter.listView), 0);
    // Both ids come from the adapter's list at the stored position, not from the held comment, so
    // they belong to whichever item sits at that position when the reply is clicked.
    WeShopCommentListView.setReplyAuthorId(this.adapter.listView, ((CommentInfo)this.adapter.items.get(this.position)).userId);
    WeShopCommentListView.setReplyCommentId(this.adapter.listView, ((CommentInfo)this.adapter.items.get(this.position)).commentId);
  }
}
