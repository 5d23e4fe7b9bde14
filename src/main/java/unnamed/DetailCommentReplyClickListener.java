/*
 * Sets up the detail page's comment input for a reply: the input gets the active background and
 * focus, its text becomes the reply prefix, the cursor moves after it and the soft keyboard opens.
 * The page then stores the reply target's user and comment ids through its setters.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Prepares the comment input as a reply to this row's author and records the target ids.
 */
final class DetailCommentReplyClickListener
  implements View.OnClickListener
{
  DetailCommentReplyClickListener(DetailCommentAdapter adapter, CommentInfo item, int position)
  {
	  this.adapter = adapter;
	  this.item = item;
	  this.position = position;
  }

  public final void onClick(View view)
  {
    WeShopDetailPageView.getCommentInput(adapter.pageView).setBackgroundResource(R.drawable.comment_input_active);
    WeShopDetailPageView.getCommentInput(adapter.pageView).requestFocus();
    // The prefix is "@" + userName + ":". For example, "amy" gives "@amy:".
    WeShopDetailPageView.setReplyPrefix(adapter.pageView, "@" + item.userName + ":");
    // The text is read back from the page rather than built again, so the input and the stored
    // prefix are the same string.
    WeShopDetailPageView.getCommentInput(adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(adapter.pageView));
    // 2 + userName length puts the cursor at the end of the prefix. For "amy" that is 5, just
    // after the colon.
    WeShopDetailPageView.getCommentInput(adapter.pageView).setSelection(2 + item.userName.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentInput(adapter.pageView),   0);
    // The target ids are read from the list entry at the position captured at bind time.
    WeShopDetailPageView.setReplyUserId(adapter.pageView, ((CommentInfo)adapter.items.get(position)).userId);
    WeShopDetailPageView.setReplyCommentId(adapter.pageView, ((CommentInfo)adapter.items.get(position)).commentId);
  }
  
  private DetailCommentAdapter adapter;
  
  private CommentInfo item;
  
  private int position;
}
