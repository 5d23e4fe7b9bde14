/*
 * Passes order data straight to the updateOrder method of the WeShopMyOrderView it holds, adding
 * no logic of its own.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopMyOrderView;

public class WeShopOrderUpdater {
	public final WeShopMyOrderView view;
	
	public WeShopOrderUpdater(WeShopMyOrderView view){
		this.view = view;
	}
	
	public void updateOrder(OrderData order){
		this.view.updateOrder(order);
	}
}
