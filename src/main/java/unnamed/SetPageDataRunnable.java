package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

final class SetPageDataRunnable implements Runnable
{
  private ShopDetailHolder outerHolder;
  private SubmitResult item;

  SetPageDataRunnable(ShopDetailHolder holder, SubmitResult result){
    outerHolder = holder;
    item = result;
  }

  @Override
  public void run(){
    // Shows the status message from the submit result; it displays UI, so it runs on the UI
    // thread.
    WeShopDetailPageView.showMessage(this.outerHolder.parent.view, WeShopDetailPageView.getActivity(this.outerHolder.parent.view), this.item.status.message);
  }
}
