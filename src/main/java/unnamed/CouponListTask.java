/*
 * Loads the first page of coupons (page 1, 20 items) for actionItem.actionParam and presents it in
 * one of two ways. For mode 0 or 1, the list and the action's identifiers are packed into an
 * intent for BaseActivity. For a negative mode, an MListView is filled and added to the container
 * with the given layout params. The loading dialog shown at construction is dismissed in
 * onPostExecute after any outcome, and failures go to ActionLauncher.showError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout.LayoutParams;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.MListView;

public final class CouponListTask extends AsyncTask<Object, Void, CouponListInfo>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Filled on the background thread; it is the same object that doInBackground returns and
     * onPostExecute receives as result.
     */
    private CouponListInfo couponList;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    /**
     * Chooses the outcome in onPostExecute. A value above 1 builds the intent but starts nothing.
     */
    private int mode;

    /**
     * Forwarded only as the InnerItem extra; the inline path does not use it.
     */
    private InnerItem innerItem;

    /**
     * The dialog is shown here, so build this on the UI thread. Mode 0 starts the activity,
     * 1 starts it for result, and a negative value renders inline.
     */
    public CouponListTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected CouponListInfo doInBackground(Object... params)
    {
        return loadCouponList();
    }

    @Override
    protected void onPostExecute(CouponListInfo result)
    {
        // This tests the field rather than result, but both refer to the same object because
        // doInBackground returns the field.
        if (couponList != null)
        {
            if (couponList.status.success)
            {
                // A negative mode renders inline.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", couponList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the launched screen is kept out of the back stack once
                    // the user leaves it.
                    if (!actionItem.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if (mode == 1)
                    {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    MListView view = new MListView(context);
                    view.setLayoutParams(layoutParams);
                    // The inline path casts context to BaseActivity, so negative modes need a
                    // BaseActivity context.
                    view.setData((BaseActivity) context, actionItem, couponList);
                    container.addView(view);
                }
            }
            else
            {
                // A server-side failure shows the status message, while a null list below is
                // reported as a network error.
                ActionLauncher.showError((Activity) context, couponList.status.message, couponList.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        // Reached on every path, including success, server error and network error.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private CouponListInfo loadCouponList()
    {
        try
        {
            // Requests page 1 with a page size of 20; later pages are not fetched by this task.
            couponList = ApiClient.getCouponList(context, actionItem.actionParam, 1, 20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            dialog.dismiss();
        }
        return couponList;
    }
}
