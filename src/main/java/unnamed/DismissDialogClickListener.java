/*
 * Dialog button listener that dismisses its dialog and then calls loadCoupons, so the coupon list
 * is fetched again every time the dialog is closed this way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class DismissDialogClickListener implements View.OnClickListener
{
    private MyCouponActivity activity;
    private Dialog dialog;

    public DismissDialogClickListener(MyCouponActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        this.dialog.dismiss();
        MyCouponActivity.loadCoupons(this.activity);
    }
}
