/*
 * Inflates the action_check_row layout into this LinearLayout and exposes its check box as a
 * public field for callers to read and set.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3571048.view.ActionView;

public final class CheckBoxLayout extends LinearLayout
{
  public CheckBox checkBox;

  public CheckBoxLayout(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, R.layout.action_check_row, this);
    this.checkBox = ((CheckBox)findViewById(R.id.action_check));
  }
}
