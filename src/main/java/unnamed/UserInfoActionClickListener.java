package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoActionClickListener
  implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private int actionType;

    public UserInfoActionClickListener(WeShopUserInfoView view, int actionType)
    {
        this.view = view;
        this.actionType = actionType;
    }

    /**
     * The action type is stored on the view before launching for a result. This lets the activity
     * result listener tell which action the returning screen belonged to.
     */
    public final void onClick(View clicked)
    {
    	ActionItem action = new ActionItem();
        action.type = this.actionType;
        WeShopUserInfoView.setActionType(this.view, this.actionType);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), action, null, 1, null, null);
    }
}
