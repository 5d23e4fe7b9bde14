/*
 * The products of one shop home row; second is null when there is no right item.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopShopHomeView;

public final class ShopHomeItemPair
{
    public ShopItem first;
    public ShopItem second;

    public ShopHomeItemPair(WeShopShopHomeView view)
    {
    }
}
