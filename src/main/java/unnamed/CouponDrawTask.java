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

	  public CouponDrawTask(MyCouponActivity activity, String key)
	  {
		this.activity = activity;
		this.key = key;
	  }

	  @Override
	  public final void run()
	  {
	    // Success and failure each post a runnable that dismisses the progress dialog. An
	    // exception posts the failure one, with the network error.
	    try
	    {
	    	  // 获取上下文环境
	      Context context = MyCouponActivity.getContext(this.activity);
	      // The key is URL-encoded into the query.
	      String encodedKey = URLEncoder.encode(this.key);
	        // 获取领取优惠券接口URL
	      String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + encodedKey + ApiConfig.getCommonParams(context);
	      // 创建领取优惠券请求结果包并发送请求
	      DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
	      // 如果发送请求成功则执行（提交到）界面线程
	      if (response.status.success)
	    	   // 将修改操作提交到界面线程
	    	  MyCouponActivity.getHandler(this.activity).post(new CouponDrawSuccessRunnable(this, response));
	     // 否则失败
	      else
	    	 // 将修改操作提交到界面线程
	    	  MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, response));
	      return;
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	        DrawCouponResponse failure = new DrawCouponResponse(new HttpResponses(null));
	        failure.status.message = this.activity.getString(R.string.network_error);
	        MyCouponActivity.getHandler(this.activity).post(new CouponDrawFailRunnable(this, failure));
	    }
	  }
	}
