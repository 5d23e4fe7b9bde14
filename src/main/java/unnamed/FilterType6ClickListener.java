/*
 * Opens the user's orders filtered with FilterType=6: it records the MY_ORDERS type on the user
 * info view and runs MyOrderTask with an action carrying that filter. Each click runs a new task.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class FilterType6ClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;

  public FilterType6ClickListener(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void onClick(View clicked)
  {
    ActionItem action = new ActionItem();
    action.type = ActionLauncher.MY_ORDERS;
    // The action type is also recorded on the view, so a later result for request 60234 refreshes
    // the order counts.
    WeShopUserInfoView.setActionType(this.view, ActionLauncher.MY_ORDERS);
    action.actionParam = "FilterType=6";
    
    new MyOrderTask(WeShopUserInfoView.getActivity(this.view), action, 1, null, null, null).execute();
  }
}
