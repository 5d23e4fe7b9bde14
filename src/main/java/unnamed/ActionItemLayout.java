/*
 * Inflates the action_item_row layout into this LinearLayout and keeps public references to its
 * left and right panels, icon and button, so callers can fill the row directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.view.ActionView;

public final class ActionItemLayout extends LinearLayout
{
  public RelativeLayout leftPanel;
  public RelativeLayout rightPanel;
  public ImageView icon;
  public Button button;

  public ActionItemLayout(ActionView actionView, Context context)
  {
    super(context);
    // The row must be inflated into this layout before the lookups below, because findViewById
    // searches only this layout's children.
    inflate(context, R.layout.action_item_row, this);
    this.leftPanel = ((RelativeLayout)findViewById(R.id.action_left));
    this.rightPanel = ((RelativeLayout)findViewById(R.id.action_right));
    this.icon = ((ImageView)findViewById(R.id.action_icon));
    this.button = ((Button)findViewById(R.id.action_button));
  }
}
