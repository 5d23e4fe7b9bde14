/*
 * Inflates the action_comment_row layout into this LinearLayout and exposes its avatar, submit
 * button, text input and character counter as public fields. CommentLengthWatcher reads the input
 * and writes the counter through these fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.view.ActionView;

public final class CommentInputLayout extends LinearLayout
{
  public ImageView avatar;
  public Button submitButton;
  public EditText input;
  public TextView counter;

  public CommentInputLayout(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, R.layout.action_comment_row, this);
    this.avatar = ((ImageView)findViewById(R.id.comment_avatar));
    this.submitButton = ((Button)findViewById(R.id.comment_submit));
    this.input = ((EditText)findViewById(R.id.comment_input));
    this.counter = ((TextView)findViewById(R.id.comment_counter));
  }
}
