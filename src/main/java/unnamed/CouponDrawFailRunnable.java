/*
 * Ends a failed coupon draw by dismissing the progress dialog and toasting the reply's status
 * message; CouponDrawTask posts it for failed replies and for exceptions.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.MyCouponActivity;

final class CouponDrawFailRunnable
  implements Runnable
{
  private DrawCouponResponse result;
  private CouponDrawTask owner;

  CouponDrawFailRunnable(CouponDrawTask owner, DrawCouponResponse result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    MyCouponActivity.getProgressDialog(this.owner.activity).dismiss();
    // The toast shows the server's status message.
    Toast.makeText(MyCouponActivity.getContext(this.owner.activity), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
