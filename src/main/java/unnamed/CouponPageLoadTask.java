/*
 * Loads one page of the user's coupons, 20 per page, and merges it into the activity's shared
 * state: current page, page count, the list view's end flag and the coupon list. The page number
 * is read from the activity before the request, and the server's page info then overwrites it.
 * Afterwards it posts CouponListUpdateRunnable for a non-empty list or CouponEmptyStateRunnable
 * for an empty one.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3571048.MyCouponActivity;

// 优惠券分页面加载
public final class CouponPageLoadTask implements Runnable{
		// 优惠券页面实例
		final MyCouponActivity activity;
	  public CouponPageLoadTask(MyCouponActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public final void run()
	  {
	    try
	    {
	      Context context = MyCouponActivity.getContext(this.activity);
	      int page = MyCouponActivity.getCurrentPage(this.activity);
	      String url = ApiConfig.getBaseUrl(context, "")+ "/weshop/coupon/wsusercouponlist.json?" + "&CurrentPage=" + page + "&PageSize=" + 20 + ApiConfig.getCommonParams(context);
	      // The reply is kept on the activity, and every later step reads it back from there.
	      MyCouponActivity.setPageResponse(this.activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
	      if (MyCouponActivity.getPageResponse(this.activity).status.success)
	      {
	        // Without page info, the page and count keep their earlier values.
	        if (MyCouponActivity.getPageResponse(this.activity).pageInfo != null)
	        {
	          MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getPageResponse(this.activity).pageInfo.currentPage);
	          MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getPageResponse(this.activity).pageInfo.pageCount);
	        }
	        // For example, page 3 of 3 sets reachedEnd, and page 2 of 3 clears it.
	        if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity))
	        	MyCouponActivity.getListView(this.activity).reachedEnd = true;
	        else
	        	MyCouponActivity.getListView(this.activity).reachedEnd = false;
	        // Page 1 replaces the list, so a reload starts fresh; any later page is appended to
	        // what earlier pages loaded.
	        if (MyCouponActivity.getCurrentPage(this.activity) > 1)
	        	MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).coupons);
	        else
	        	MyCouponActivity.setCouponList(this.activity, MyCouponActivity.getPageResponse(this.activity).coupons);
	        // 如果有新增优惠券
	        if ((MyCouponActivity.getPageResponse(this.activity).newCoupons != null) && (MyCouponActivity.getPageResponse(this.activity).newCoupons.size() > 0))
	        	MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResponse(this.activity).newCoupons);
	        // 如果优惠券列表项不为空
	        if ((MyCouponActivity.getCouponList(this.activity) != null) && (MyCouponActivity.getCouponList(this.activity).size() > 0))
	        	MyCouponActivity.getHandler(this.activity).post(new CouponListUpdateRunnable(this));
	        else
	        	MyCouponActivity.getHandler(this.activity).post(new CouponEmptyStateRunnable(this));
	      }
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	  }
	}
