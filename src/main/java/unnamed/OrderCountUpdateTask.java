/*
 * Applies fetched order counts to the user info screen on the handler's thread. The loading view
 * is hidden first. Then each of the five count badges is shown with its number when the count is
 * positive, and hidden otherwise.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

final class OrderCountUpdateTask
  implements Runnable
{
  private OrderCountFetchTask fetchTask;
  private OrderCountResult result;

  OrderCountUpdateTask(OrderCountFetchTask fetchTask, OrderCountResult result)
  {
    this.fetchTask = fetchTask;
    this.result = result;
  }

  public final void run()
  {
	  WeShopUserInfoView.getLoadingView(this.fetchTask.view).setVisibility(View.GONE);
	
	  // Each badge is set both ways on every run, because a later refresh can drop a count that an
	  // earlier one showed. For example, firstCount 3 shows "3", while 0 or a negative value hides
	  // the badge.
	  if (this.result.firstCount > 0)
	  {
		  WeShopUserInfoView.getFirstCountView(this.fetchTask.view).setVisibility(View.VISIBLE);
	    // Joining with an empty string turns the int into decimal text, so 12 becomes "12".
	    // Passing the int directly would make setText treat it as a string resource id.
	    WeShopUserInfoView.getFirstCountView(this.fetchTask.view).setText("" + this.result.firstCount);
	  }
	  else
	  {
		  WeShopUserInfoView.getFirstCountView(this.fetchTask.view).setVisibility(View.GONE);
	  }
	
	  if (this.result.secondCount > 0)
	  {
		  WeShopUserInfoView.getSecondCountView(this.fetchTask.view).setVisibility(View.VISIBLE);
	    WeShopUserInfoView.getSecondCountView(this.fetchTask.view).setText("" + this.result.secondCount);
	  }
	  else
	  {
		  WeShopUserInfoView.getSecondCountView(this.fetchTask.view).setVisibility(View.GONE);
	  }
	
	  if (this.result.thirdCount > 0)
	  {
		  WeShopUserInfoView.getThirdCountView(this.fetchTask.view).setVisibility(View.VISIBLE);
	    WeShopUserInfoView.getThirdCountView(this.fetchTask.view).setText("" + this.result.thirdCount);
	  }
	  else
	  {
		  WeShopUserInfoView.getThirdCountView(this.fetchTask.view).setVisibility(View.GONE);
	  }
	
	  if (this.result.fourthCount > 0)
	  {
		  WeShopUserInfoView.getFourthCountView(this.fetchTask.view).setVisibility(View.VISIBLE);
	    WeShopUserInfoView.getFourthCountView(this.fetchTask.view).setText("" + this.result.fourthCount);
	  }
	  else
	  {
		  WeShopUserInfoView.getFourthCountView(this.fetchTask.view).setVisibility(View.GONE);
	  }
	  if (this.result.fifthCount > 0)
	  {
		  WeShopUserInfoView.getFifthCountView(this.fetchTask.view).setVisibility(View.VISIBLE);
	    WeShopUserInfoView.getFifthCountView(this.fetchTask.view).setText("" + this.result.fifthCount);
	  }
	  else
	  {
    	  WeShopUserInfoView.getFifthCountView(this.fetchTask.view).setVisibility(View.GONE);
	  }
  }
}
