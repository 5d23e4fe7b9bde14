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

  /**
   * Inflates the action row into itself and caches both panels, the icon and the button; the
   * ActionView argument is unused.
   */
  public ActionItemLayout(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, 2130903043, this);
    this.leftPanel = ((RelativeLayout)findViewById(2131361810));
    this.rightPanel = ((RelativeLayout)findViewById(2131361813));
    this.icon = ((ImageView)findViewById(2131361808));
    this.button = ((Button)findViewById(2131361809));
  }
}
