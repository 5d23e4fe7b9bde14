package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.ralrotra.client3571048.MyCouponActivity;
import cn.ralrotra.client3571048.R;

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
        // what == 1 is the code sent by the accept and reject tasks; what == 2 is theirs when
        // the answer could not be had.
        if (msg.what == 1)
        {
            MyCouponActivity.loadCoupons(this.activity);
        }
        else if (msg.what == 2)
        {
            Toast.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        super.handleMessage(msg);
    }
}
