/*
 * Runnable that accepts one coupon, chosen by logId, by calling the accept endpoint and reading
 * the StatusInfo object of the reply. On success it sends what = 1 to the activity's coupon
 * handler, which reloads the coupon list. Any exception is printed and sends what = 2, which shows
 * a network error toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponAcceptTask implements Runnable
{
    private MyCouponActivity activity;
    private int logId;

    public CouponAcceptTask(MyCouponActivity activity, int logId)
    {
        this.activity = activity;
        this.logId = logId;
    }

    public final void run()
    {
        try
        {
            Context ctx = MyCouponActivity.getContext(activity);
            String url = ApiConfig.getBaseUrl(ctx, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId + ApiConfig.getCommonParams(ctx);
            LoadResult status = new LoadResult((HttpClient.request(ctx, url, 0, true, false)).getObject("StatusInfo"));
            // A reply without success sends no message, so the list is not reloaded and no toast
            // appears.
            if (status.success) 
            {
                Message message = new Message();
                message.what = 1;
                // Sending through the handler runs loadCoupons on the handler's thread, not the
                // thread running this task.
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
