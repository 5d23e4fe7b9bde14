/*
 * Opens the detail's pictures in a new BaseActivity. It passes them as the "Pictures" extra,
 * together with a fresh action item whose type is set to 200002 under the "ActionItem" extra, and
 * starts the activity from the page's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class ShopPicturesClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public ShopPicturesClickListener(WeShopDetailPageView pageView){
    view = pageView;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
    intent.putExtra("Pictures", WeShopDetailPageView.getDetail(this.view).pictures);
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200002;
    intent.putExtra("ActionItem", actionItem);
    WeShopDetailPageView.getActivity(this.view).startActivity(intent);
  }
}
