package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class OrderCountFetchTask
  implements Runnable
{
  final WeShopUserInfoView view;

  public OrderCountFetchTask(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  /**
   * Fetches the order counts on a background thread and hands a successful result to the view's
   * handler.
   */
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopUserInfoView.getActivity(this.view);
      StringBuilder localStringBuilder2 = new StringBuilder();
      // The URL is the server base + "/weshop/order/wsordernumber." + page extension + "?" + the
      // common query parameters.
      localStringBuilder2 = localStringBuilder2.append(ApiConfig.getBaseUrl(localBaseActivity, "")).append("/weshop/order/wsordernumber.").append(ApiConfig.pageExtension).append("?").append(ApiConfig.getCommonParams(localBaseActivity));
      HttpResponses str = HttpClient.request(localBaseActivity, localStringBuilder2.toString(), 0, true, false);
      OrderCountResult localOrderCountResult = new OrderCountResult(str);
      // On a failed status the server message is shown, on an exception the network error;
      // showError hides the loading view as well.
      if (localOrderCountResult.status.success)
    	  WeShopUserInfoView.getHandler(this.view).post(new OrderCountUpdateTask(this, localOrderCountResult));
      else
    	  WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), localOrderCountResult.status.message);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view),
          WeShopUserInfoView.getActivity(this.view).getString(R.string.network_error));
    }
  }
}
