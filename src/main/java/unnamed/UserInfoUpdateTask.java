/*
 * Stores the fetched user data on the view. It then shows and fills the shop info section when
 * that data has a shop, or hides the section otherwise.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

final class UserInfoUpdateTask
  implements Runnable
{
  private UserInfoFetchTask fetchTask;
  private UserInfoResult result;

  UserInfoUpdateTask(UserInfoFetchTask fetchTask, UserInfoResult result)
  {
    this.fetchTask = fetchTask;
    this.result = result;
  }

  public final void run()
  {
    WeShopUserInfoView.setUserData(this.fetchTask.owner.view, this.result.userData);
    // A null userData counts as having no shop, so the section is hidden instead of the code
    // failing.
    if ((WeShopUserInfoView.getUserData(this.fetchTask.owner.view) != null) && (WeShopUserInfoView.getUserData(this.fetchTask.owner.view).shopInfo != null))
    {
      WeShopUserInfoView.getShopInfoLayout(this.fetchTask.owner.view).setVisibility(View.VISIBLE);
      this.fetchTask.owner.view.showShopInfo(WeShopUserInfoView.getUserData(this.fetchTask.owner.view).shopInfo, WeShopUserInfoView.getUserData(this.fetchTask.owner.view).shopInfo.header);
    }
    else
    {
    	WeShopUserInfoView.getShopInfoLayout(this.fetchTask.owner.view).setVisibility(View.GONE);
    }
  }
}
