package unnamed;

import android.content.Intent;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener
  implements ActivityResultListener
{
  final WeShopUserInfoView view;

  public UserInfoActivityResultListener(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.view = paramWeShopUserInfoView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only results for request 60234 are handled. The three checks below are independent, so
    // finishing the activity does not skip the refresh steps.
    if (paramInt1 == 60234)
    {
	    if ((paramInt2 == 10099) && (paramIntent != null) && (paramIntent.getBooleanExtra("isFromUserInfo", false)))
	    	WeShopUserInfoView.getActivity(this.view).finish();
	    	
	    // The action type is whatever the last click listener stored before launching.
	    if (WeShopUserInfoView.getActionType(this.view) == 232)
	    	WeShopUserInfoView.refreshOrderCount(this.view);
	
	    if (WeShopUserInfoView.getActionType(this.view) == 200009)
	    	new Thread(new UserInfoFetchTask(this)).start();
    }
    
  }
}
