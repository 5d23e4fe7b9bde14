/*
 * Fetches a page of orders, picks a hint string from the last character of actionItem.actionParam,
 * and hands both on. The constructor resolves the hint and shows the loading dialog, and
 * doInBackground stores the result of ApiClient.getMyOrders in myOrder. onPostExecute either
 * starts BaseActivity with Order and hintStr extras (mode 0 or 1) or adds a WeShopMyOrderView to
 * the container (negative mode), then dismisses the dialog. Errors go to ActionLauncher.showError.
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
import cn.ralrotra.client3571048.view.WeShopMyOrderView;

/**
 * Loads the user's order list in the background, first page of 20. The result
 * goes to BaseActivity, or into a WeShopMyOrderView in the container, together with a hint text
 * chosen from actionParam.
 */
public final class MyOrderTask extends AsyncTask<Object, Void, OrderData>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Written on the background thread; onPostExecute reads it as result and also as this field.
     */
    private OrderData myOrder;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    private int mode;

    private InnerItem innerItem;

    /**
     * Stays null when actionParam is null or empty, and is then passed on as null, both in the
     * extra and to the inline view.
     */
    private String hintStr = null;

    public MyOrderTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // Only the final character is parsed: "status=13" gives 3 and the three-hint, and
        // "status=10" gives 0 and the all-orders hint. A final character that is not a digit makes
        // Integer.parseInt throw NumberFormatException out of the constructor, before the dialog
        // is created.
        if ((actionItem.actionParam != null) && (!actionItem.actionParam.equals("")))
        {
            // the last digit of the parameter selects the hint text
            switch (Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1)))
            {
                case 3:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_three);
                    break;
                case 4:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_four);
                    break;
                case 5:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_five);
                    break;
                case 6:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_six);
                    break;
                case 8:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_eight);
                    break;
                // Digits 0, 1, 2, 7 and 9 all land here and get the all-orders hint.
                default:
                    hintStr = context.getResources().getString(R.string.ws_text_order_hint_all);
                    break;
            }
        }
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected OrderData doInBackground(Object... params)
    {
        return loadMyOrder();
    }

    @Override
    protected void onPostExecute(OrderData result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // Mode 0 starts the activity and 1 starts it for a result, while a negative mode
                // renders inline; values above 1 build the intent but start nothing.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", myOrder);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("hintStr", hintStr);
                    // Without keepHistory, the launched screen is not kept in the back stack after
                    // it is left.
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
                    WeShopMyOrderView view = new WeShopMyOrderView(context);
                    view.setLayoutParams(layoutParams);
                    // The inline view also receives the raw actionParam that the hint digit came
                    // from.
                    view.setData((BaseActivity) context, myOrder, hintStr, actionItem.actionParam);
                    container.addView(view);
                }
            }
            else
            {
                // A server failure shows its status message; the cast means this path needs a
                // BaseActivity context.
                ActionLauncher.showError((BaseActivity) context, result.status.message, result.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        // Dismissed on every branch, so the dialog never outlives the task's result.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private OrderData loadMyOrder()
    {
        try
        {
            // Asks for page 1 with 20 orders, passing actionParam as given; the hint digit is not
            // sent separately.
            myOrder = ApiClient.getMyOrders(context, actionItem.actionParam, 1, 20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return myOrder;
    }
}
