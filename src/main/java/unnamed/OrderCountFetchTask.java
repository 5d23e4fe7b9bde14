/*
 * Fetches the order counts for the user info screen. On success it posts an OrderCountUpdateTask
 * to the view's handler to update the count badges.
 */
package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class OrderCountFetchTask
  implements Runnable
{
  final WeShopUserInfoView view;

  public OrderCountFetchTask(WeShopUserInfoView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopUserInfoView.getActivity(this.view);
      StringBuilder url = new StringBuilder();
      // With base B and extension E, the URL is B/weshop/order/wsordernumber.E?P, where P is the
      // common query parameters.
      url = url.append(ApiConfig.getBaseUrl(activity, "")).append("/weshop/order/wsordernumber.").append(ApiConfig.pageExtension).append("?").append(ApiConfig.getCommonParams(activity));
      HttpResponses response = HttpClient.request(activity, url.toString(), 0, true, false);
      // OrderCountResult parses the response, and its status decides which branch runs.
      OrderCountResult result = new OrderCountResult(response);
      // On a failed status the server message is shown, on an exception the network error;
      // showError hides the loading view as well.
      if (result.status.success)
    	  WeShopUserInfoView.getHandler(this.view).post(new OrderCountUpdateTask(this, result));
      else
    	  WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), result.status.message);
    }
    catch (Exception e)
    {
      // Exceptions from the request or from parsing land here.
      e.printStackTrace();
      WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view),
          WeShopUserInfoView.getActivity(this.view).getString(R.string.network_error));
    }
  }
}
