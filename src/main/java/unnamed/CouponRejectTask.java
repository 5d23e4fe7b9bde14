/*
 * Runnable that rejects one coupon, chosen by logId, through the reject endpoint. It follows the
 * same steps as CouponAcceptTask: a successful StatusInfo sends what = 1, so the coupon list
 * reloads. An exception sends what = 2, so a network error toast shows. Any other reply sends
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponRejectTask implements Runnable
{
    private MyCouponActivity activity;
    private int logId;

    public CouponRejectTask(MyCouponActivity activity, int logId)
    {
        this.activity = activity;
        this.logId = logId;
    }

    public final void run()
    {
        try
        {
            Context ctx = MyCouponActivity.getContext(activity);
            String url = ApiConfig.getBaseUrl(ctx, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + ApiConfig.getCommonParams(ctx);
            LoadResult status = new LoadResult((HttpClient.request(ctx, url, 0, true, false)).getObject("StatusInfo"));
            if (status.success) 
            {
                Message message = new Message();
                message.what = 1;
                // what = 1 makes CouponHandler call loadCoupons on its own thread.
                MyCouponActivity.getCouponHandler(activity).sendMessage(message);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            MyCouponActivity.getCouponHandler(activity).sendEmptyMessage(2);
        }
    }
}
