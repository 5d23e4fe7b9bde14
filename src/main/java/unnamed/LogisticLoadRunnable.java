/*
 * Fetches logistic data for the selected entry's action parameter on a background thread. It
 * dismisses the loading dialog and posts the result to the UI handler for display. On an exception
 * it only dismisses the dialog.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopLogisticView;

final class LogisticLoadRunnable
  implements Runnable
{
  LogisticLoadRunnable(LogisticItemClickListener parent)
  {
	  this.parent = parent;
  }

  public final void run()
  {
    try
    {
      LogisticInfo info = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.parent.pageView), this.parent.item.actionParam);
      WeShopLogisticView.getLoadingDialog(this.parent.pageView).dismiss();
      WeShopLogisticView.getUiHandler(this.parent.pageView).post(new LogisticUpdateRunnable(this, info));
      return;      
    }
    catch (Exception e)
    {
      WeShopLogisticView.getLoadingDialog(this.parent.pageView).dismiss();
      e.printStackTrace();
    }
  }
  
  final LogisticItemClickListener parent;
}
