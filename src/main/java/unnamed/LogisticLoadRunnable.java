package unnamed;

import android.content.Context;

import cn.ralrotra.client3571048.view.WeShopLogisticView;

final class LogisticLoadRunnable
  implements Runnable
{
  LogisticLoadRunnable(LogisticItemClickListener paramLogisticItemClickListener)
  {
	  this.parent = paramLogisticItemClickListener;
  }

  public final void run()
  {
    try
    {
      // The loading dialog is dismissed on both paths. On failure no update is posted.
      LogisticInfo locallogisticInfo = ApiClient.getLogistic((Context)WeShopLogisticView.getActivity(this.parent.pageView), this.parent.intent.actionParam);
      WeShopLogisticView.getLoadingDialog(this.parent.pageView).dismiss();
      // The loaded info is handed to the UI handler for display.
      LogisticUpdateRunnable localLogisticUpdateRunnable = new LogisticUpdateRunnable(this, locallogisticInfo);
      WeShopLogisticView.getUiHandler(this.parent.pageView).post(localLogisticUpdateRunnable);
      return;      
    }
    catch (Exception localException)
    {
      WeShopLogisticView.getLoadingDialog(this.parent.pageView).dismiss();
      localException.printStackTrace();
    }
  }
  
  final LogisticItemClickListener parent;
}
