/*
 * Loads the user's coupon list with the ft=-2 filter in one request and, on a successful reply,
 * stores it as the activity's coupon list, replacing the old one. It then posts
 * CouponShowListRunnable if the list has items, else CouponEmptyViewRunnable.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3571048.MyCouponActivity;

public final class CouponLoadTask implements Runnable{
	// 优惠券页面实例
	final MyCouponActivity activity;
	  /**优惠券加载任务*/
	  public CouponLoadTask(MyCouponActivity activity)
	  {
	    this.activity = activity;
	  }
	  
	  @Override
	  public final void run()
	  {
	    
	    // Only a successful reply changes state or posts to the handler; a failed status or any
	    // exception leaves the coupon list and the views as they were.
	    try
	    {
	    	   // 获得上下文环境
	      Context context = MyCouponActivity.getContext(this.activity);
	      // 获取用户优惠券列表接口URL
	      String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ApiConfig.getCommonParams(context);
		      // 创建优惠券列表结果包调用类实例并发送请求
	      CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
	      // 如果解析成功
	      if (response.status.success)
	      {
	    	  // 赋值优惠券列表
	        MyCouponActivity.setCouponList(activity, response.coupons);
	        // 如果优惠券列表项不为空
	        if ((MyCouponActivity.getCouponList(this.activity) != null) && (MyCouponActivity.getCouponList(this.activity).size() > 0))
	          // 将修改操作提交到界面线程
	          MyCouponActivity.getHandler(this.activity).post(new CouponShowListRunnable(this));
	        else
	          // 将修改操作提交到界面线程
	        	MyCouponActivity.getHandler(this.activity).post(new CouponEmptyViewRunnable(this));
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	}
