/*
 * Requests the order-confirmation data from WsOrderConfirm for the query carried in
 * actionItem.actionParam. It builds the URL itself and parses the reply into a WsOrderInfo. The
 * constructor shows the loading dialog, and onPostExecute branches on status and mode. Modes 0 and
 * 1 start BaseActivity with a WsOrderInfo extra, and a negative mode adds a WeShopOrderSubmitView
 * to the container. Server errors and null results go to ActionLauncher.showError, and the dialog
 * is dismissed afterwards on every path.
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
import cn.ralrotra.client3571048.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask<Object, Void, WsOrderInfo>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Filled on the background thread; onPostExecute receives the same object as result.
     */
    private WsOrderInfo orderSubmitInfo;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    /**
     * Values above 1 build the intent but start nothing.
     */
    private int mode;

    private InnerItem innerItem;

    /**
     * The loading dialog is shown at construction, so build this on the UI thread. mode 0
     * starts the activity, 1 starts it for result, and a negative value renders inline.
     */
    public OrderSubmitTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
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
    protected WsOrderInfo doInBackground(Object... params)
    {
        return loadOrderSubmit();
    }

    @Override
    protected void onPostExecute(WsOrderInfo result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // A negative mode renders inline.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The receiving screen reads the confirmation data under the WsOrderInfo key
                    // and the action's identifiers under their own keys.
                    intent.putExtra("WsOrderInfo", orderSubmitInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory)
                    {
                        // Unless the action keeps history, the launched screen leaves the back
                        // stack once the user moves on.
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
                    WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
                    view.setLayoutParams(layoutParams);
                    // Inline rendering requires a BaseActivity context and uses the container and
                    // layoutParams from the constructor.
                    view.setData((BaseActivity) context, orderSubmitInfo);
                    container.addView(view);
                }
            }
            else
            {
                ActionLauncher.showError((Activity) context, result.status.message, result.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed after success and after either kind of error.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private WsOrderInfo loadOrderSubmit()
    {
        try
        {
            Context ctx = context;
            // actionParam is placed straight after "?", and nothing is inserted between it and the
            // common parameters. Any separator between the two must therefore come from one of
            // those strings: "a=1&" followed by "b=2" gives "a=1&b=2".
            String remoteUrl = ApiConfig.getBaseUrl(ctx, "") + "/weshop/order/WsOrderConfirm." + ApiConfig.pageExtension + "?" + actionItem.actionParam
                    + ApiConfig.getCommonParams(ctx);
            // Any exception from the request or the parsing is printed and leaves orderSubmitInfo
            // null, which shows as a network error.
            orderSubmitInfo = new WsOrderInfo(HttpClient.request(ctx, remoteUrl, 0, true, false));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return orderSubmitInfo;
    }
}
