/*
 * Ends a successful coupon draw: the progress dialog is dismissed first, then the reply's result
 * is handed to MyCouponActivity.onCouponDrawn.
 */
package unnamed;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponDrawSuccessRunnable
  implements Runnable
{
  private DrawCouponResponse result;
  private CouponDrawTask owner;

  CouponDrawSuccessRunnable(CouponDrawTask owner, DrawCouponResponse result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getProgressDialog(this.owner.activity).dismiss();
    MyCouponActivity.onCouponDrawn(this.owner.activity, this.result.result);
  }
}
