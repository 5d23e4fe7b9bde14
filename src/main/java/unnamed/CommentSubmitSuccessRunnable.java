/*
 * UI-thread follow-up to a successful submit, posted by CommentSubmitRunnable with the returned
 * SubmitResult. The input is reset in a fixed order: text, keyboard, background and focus. Then
 * result.comment goes first in the detail's comment section. An existing list gets the comment and
 * the current adapter is notified; otherwise a new list gets its own DetailCommentAdapter. Every
 * path then selects tab 0.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runs after a comment submit returns: resets the comment input and puts the returned comment at
 * the top of the detail list. It touches views, so it must run on the UI thread.
 */
final class CommentSubmitSuccessRunnable implements Runnable
{
  private CommentSubmitRunnable submitTask;
  private SubmitResult result;

  CommentSubmitSuccessRunnable(CommentSubmitRunnable submitTask, SubmitResult result){
    this.submitTask = submitTask;
    this.result = result;
  }

  @Override
  public void run(){
    // The input is cleared first; the keyboard is then hidden using the input's own window token.
    WeShopDetailPageView.getCommentInput(this.submitTask.parent.view).setText("");
    WeShopDetailPageView.getInputMethodManager(this.submitTask.parent.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.submitTask.parent.view).getWindowToken(), 0);
    // The background is restored to comment_input_bg before focus is cleared.
    WeShopDetailPageView.getCommentInput(this.submitTask.parent.view).setBackgroundResource(R.drawable.comment_input_bg);
    WeShopDetailPageView.getCommentInput(this.submitTask.parent.view).clearFocus();
    // Lists of one or two comments grow by one. Longer lists keep their size: with 3 entries,
    // remove(2) leaves 2 and add(0) brings it back to 3.
    if ((WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments != null) && (WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.size() > 0))
      if ((WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.size() > 0) && (WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.size() <= 2))
      {
        // Example: 2 comments become 3, with the new one at index 0, and notifyDataSetChanged
        // redraws the rows.
        WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.add(0, this.result.comment);
        WeShopDetailPageView.getCommentAdapter(this.submitTask.parent.view).notifyDataSetChanged();
      }
      else
      {
        // drop the third entry so the new comment can go first
        WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.remove(2);
        // After remove(2), add(0) shifts the former first two comments down to indexes 1 and 2.
        WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.add(0, this.result.comment);
        WeShopDetailPageView.getCommentAdapter(this.submitTask.parent.view).notifyDataSetChanged();
      }
    else
    {
      // A null or empty list is replaced by a new list, so a new adapter is built over it and
      // attached.
      WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments = new ArrayList();
      // The list view is made visible before its new adapter is attached.
      WeShopDetailPageView.getCommentList(this.submitTask.parent.view).setVisibility(View.VISIBLE);
      // The list was just created empty, so a plain add puts the comment at index 0.
      WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments.add(this.result.comment);
      WeShopDetailPageView.setCommentAdapter(this.submitTask.parent.view, new DetailCommentAdapter(this.submitTask.parent.view, WeShopDetailPageView.getDetail(this.submitTask.parent.view).commentSection.comments));
      WeShopDetailPageView.getCommentList(this.submitTask.parent.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.submitTask.parent.view));
    }
    // Every branch ends on tab 0.
    this.submitTask.parent.view.setTab(0);
  }
}
