package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class FirstItemClickListener
  implements View.OnClickListener
{
    private WeShopUserInfoView view;
    private ShopInfo data;

    public FirstItemClickListener(WeShopUserInfoView view, ShopInfo shopInfo)
    {
        this.view = view;
        this.data = shopInfo;
    }

    /**
     * Launches the action of the first item in the shop info's item section. The section must hold
     * at least one item.
     */
    public final void onClick(View clicked)
    {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((ShopItem)this.data.itemSection.items.get(0)).action, null);
    }
}
