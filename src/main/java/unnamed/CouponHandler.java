package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3571048.MyCouponActivity;

/**
 * Handles messages on the thread whose Looper it was created with.
 */
public final class CouponHandler extends Handler
{
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        // what == 1 is the code sent by the accept and reject tasks.
        if (msg.what == 1)
        {
            MyCouponActivity.loadCoupons(this.activity);
        }

        super.handleMessage(msg);
    }
}
