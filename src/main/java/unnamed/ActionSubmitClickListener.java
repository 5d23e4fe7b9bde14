/*
 * Submits a group's action on click by passing the group's first item to ActionView.submitAction,
 * together with the view's activity and the extra of its action data.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.ActionView;

public final class ActionSubmitClickListener
  implements View.OnClickListener
{
  private ActionView view;
  private ActionGroup entry;

  public ActionSubmitClickListener(ActionView actionView, ActionGroup group)
  {
    this.view = actionView;
    this.entry = group;
  }

  public final void onClick(View clicked)
  {
    // get(0) requires the group to hold at least one item.
    ActionView.submitAction(view, ActionView.getActivity(view), (ActionItem)this.entry.items.get(0), ActionView.getActionData(this.view).extra);
  }
}
