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

  /**
   * Inflates the comment row into this layout and caches its avatar, submit button, input and
   * counter views; the ActionView argument is unused.
   */
  public CommentInputLayout(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, 2130903042, this);
    this.avatar = ((ImageView)findViewById(2131361803));
    this.submitButton = ((Button)findViewById(2131361804));
    this.input = ((EditText)findViewById(2131361805));
    this.counter = ((TextView)findViewById(2131361806));
  }
}
