package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.MyCouponActivity;
import cn.ralrotra.client3571048.R;

// 优惠券领取任务类
public final class CouponDrawTask implements Runnable{
	// 优惠券页面实例
	final MyCouponActivity activity;
	  // 优惠券号码
	  private String key;

	  public CouponDrawTask(MyCouponActivity paramMyCouponActivity, String paramString)
	  {
		this.activity = paramMyCouponActivity;
		this.key = paramString;
	  }

	  @Override
	  public final void run()
	  {
	    // Success and failure each post a runnable that dismisses the progress dialog. An
	    // exception posts the failure one, with the network error.
	    try
	    {
	    	  // 获取上下文环境
	      Context localContext = MyCouponActivity.getContext(this.activity);
	      // The key is URL-encoded into the query.
	      String str1 = URLEncoder.encode(this.key);
	        // 获取领取优惠券接口URL
	      String str2 = ApiConfig.getBaseUrl(localContext, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + str1 + ApiConfig.getCommonParams(localContext);
	      // 创建领取优惠券请求结果包并发送请求
	      DrawCouponResponse localDrawCouponResponse = new DrawCouponResponse(HttpClient.request(localContext, str2, 0, true, false));
	      // 如果发送请求成功则执行（提交到）界面线程
	      if (localDrawCouponResponse.status.success)
	    	   // 将修改操作提交到界面线程
	    	  MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, localDrawCouponResponse));
	     // 否则失败
	      else
	    	 // 将修改操作提交到界面线程
	    	  MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, localDrawCouponResponse));
	      return;
	    }
	    catch (Exception localException)
	    {
	        localException.printStackTrace();
	        DrawCouponResponse localFailure = new DrawCouponResponse(new HttpResponses(null));
	        localFailure.status.message = this.activity.getString(R.string.network_error);
	        MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, localFailure));
	    }
	  }
	}
