package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoActionClickListener
  implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private int actionType;

    public UserInfoActionClickListener(WeShopUserInfoView paramWeShopUserInfoView, int paramInt)
    {
        this.view = paramWeShopUserInfoView;
        this.actionType = paramInt;
    }

    /**
     * The action type is stored on the view before launching for a result. This lets the activity
     * result listener tell which action the returning screen belonged to.
     */
    public final void onClick(View paramView)
    {
    	ActionItem localActionItem = new ActionItem();
        localActionItem.type = this.actionType;
        WeShopUserInfoView.setActionType(this.view, this.actionType);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), localActionItem, null, 1, null, null);
    }
}
