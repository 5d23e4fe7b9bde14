/*
 * Keeps a comment input within 140 characters. On each text change it writes the current length
 * and a suffix string into the counter. Longer text is cut back to its first 140 characters and
 * the counter is coloured red; otherwise the counter gets the tab_normal colour.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3571048.view.ActionView;

public final class CommentLengthWatcher
  implements TextWatcher
{
  private ActionView view;
  private CommentInputLayout holder;

  public CommentLengthWatcher(ActionView actionView, CommentInputLayout inputLayout)
  {
    this.view = actionView;
    this.holder = inputLayout;
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // The counter shows the length as it is before any trimming below, followed by the
    // comment_counter_suffix string.
    this.holder.counter.setText(this.holder.input.getText().length() + this.view.getResources().getString(R.string.comment_counter_suffix));
    // comments are limited to 140 characters
    if (this.holder.input.getText().length() > 140)
    {
      // Trims the text back to 140 characters and turns the counter red when the
      // limit was exceeded.
      this.holder.input.setText(this.holder.input.getText().subSequence(0, 140));
      this.holder.counter.setTextColor(Color.RED);
      return;
    }
    // Within the limit, the tab_normal colour replaces any red set by an earlier overflow.
    this.holder.counter.setTextColor(this.view.getResources().getColor(R.color.tab_normal));
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void afterTextChanged(Editable editable)
  {
    if (this.holder.input.getText().length() > 140)
      this.holder.input.getText().subSequence(0, 140);
  }
}
