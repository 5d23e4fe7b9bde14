/*
 * The menu bar's home item hides the bar, then brings the main activity forward and closes every
 * activity above it in the task.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.main;

final class MenuHomeClickListener
  implements View.OnClickListener
{
  private MenuAdapter adapter;

  MenuHomeClickListener(MenuAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View clicked)
  {
    this.adapter.menuBar.hide();
    Intent intent = new Intent(this.adapter.activity, main.class);
    // Clear-top plus single-top returns to an existing main activity instead of stacking a new
    // one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.activity.startActivity(intent);
  }
}
