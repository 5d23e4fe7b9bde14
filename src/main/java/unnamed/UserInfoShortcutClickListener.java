package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoShortcutClickListener
  implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo item;

    public UserInfoShortcutClickListener(WeShopUserInfoView view, ShopInfo shopInfo)
    {
        this.view = view;
        this.item = shopInfo;
    }

    /**
     * Launches the action of the first item in the shop info's item section. The section must hold
     * at least one item.
     */
    public final void onClick(View clicked)
    {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.item.itemSection.items.get(0)).action, null);
    }
}
