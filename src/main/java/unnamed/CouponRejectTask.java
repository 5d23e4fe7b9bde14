package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3571048.MyCouponActivity;

/**
 * Rejects the coupon with the given logId on the server. Same flow as the accept task, with a
 * different endpoint.
 */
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
            int localLogId = logId;
            // logId is an int, so the query value is plain digits.
            String localUrl = ApiConfig.getBaseUrl(ctx, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + localLogId + ApiConfig.getCommonParams(ctx);
            LoadResult localLoadResult = new LoadResult((HttpClient.request(ctx, localUrl, 0, true, false)).getObject("StatusInfo"));
            if (localLoadResult.success) 
            {
                Message localMessage = new Message();
                localMessage.what = 1;
                // what = 1 makes CouponHandler call loadCoupons on its own thread.
                MyCouponActivity.getCouponHandler(activity).sendMessage(localMessage);
            }

        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            MyCouponActivity.getCouponHandler(activity).sendEmptyMessage(2);
        }
    }
}
