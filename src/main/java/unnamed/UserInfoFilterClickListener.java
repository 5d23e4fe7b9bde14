package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener
  implements View.OnClickListener
{
  private WeShopUserInfoView view;

  public UserInfoFilterClickListener(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  public final void onClick(View paramView)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = 232;
    // The action type is also recorded on the view, so a later result for request 60234 refreshes
    // the order counts.
    WeShopUserInfoView.setActionType(this.view, 232);
    localActionItem.actionParam = "FilterType=6";
    
    MyOrderTask localMyOrderTask = new MyOrderTask(WeShopUserInfoView.getActivity(this.view), localActionItem, 1, null, null, null);
    localMyOrderTask.execute();
  }
}
