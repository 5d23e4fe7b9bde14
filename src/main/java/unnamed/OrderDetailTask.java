/*
 * Loads one order's detail for actionItem.actionParam and shows it either in BaseActivity or
 * inline. The constructor shows a loading dialog, doInBackground stores the result of
 * ApiClient.getOrderDetail in orderDetail, and onPostExecute acts on the status and mode. Modes 0
 * and 1 send the detail and the action's identifiers as intent extras, and a negative mode adds a
 * WeShopOrderDetailPage to the container. The dialog is dismissed after every outcome.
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
import cn.ralrotra.client3571048.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask<Object, Void, OrderDetailInfo>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Shared between the background call and onPostExecute, and it is the same object that arrives
     * there as result.
     */
    private OrderDetailInfo orderDetail;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    /**
     * Values above 1 build the launch intent in onPostExecute but start no activity.
     */
    private int mode;

    private InnerItem innerItem;

    /**
     * The dialog is created and shown here, so the task has to be built on the UI thread. A
     * mode of 0 starts the activity, 1 starts it for a result, and a negative value renders
     * inline.
     */
    public OrderDetailTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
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
    protected OrderDetailInfo doInBackground(Object... params)
    {
        return loadOrderDetail();
    }

    @Override
    protected void onPostExecute(OrderDetailInfo result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // A negative mode means render into the container instead of navigating.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The extras hold the whole ActionItem and also its individual fields, so the
                    // receiver can read either.
                    intent.putExtra("OrderDetailInfo", orderDetail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // NO_HISTORY unless the action keeps history, which removes the screen from
                    // the back stack once the user navigates away.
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
                    // The inline page uses the container and layoutParams given to the constructor
                    // and needs context to be a BaseActivity.
                    WeShopOrderDetailPage v = new WeShopOrderDetailPage(context);
                    v.setLayoutParams(layoutParams);
                    v.setData((BaseActivity) context, orderDetail);
                    container.addView(v);
                }
            }
            else
            {
                // The server reported failure, so its message is shown; this branch casts context
                // to BaseActivity.
                ActionLauncher.showError((BaseActivity) context, result.status.message, result.status);
            }
        }
        else
        {
            // A null result, from an exception in loadOrderDetail or from the client itself, is
            // treated as a network failure.
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private OrderDetailInfo loadOrderDetail()
    {
        try
        {
            // Any exception is only printed, which leaves orderDetail null.
            orderDetail = ApiClient.getOrderDetail(context, actionItem.actionParam);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return orderDetail;
    }
}
