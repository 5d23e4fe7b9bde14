package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout.LayoutParams;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.R;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.WeShopCartView;

/**
 * Loads the shopping cart through ApiClient.getShopCartList and presents it either in BaseActivity
 * or as an inline WeShopCartView. The constructor shows a loading dialog, and doInBackground
 * stores the list in shopCartInfo. onPostExecute checks the status, then launches for mode 0 or 1
 * or adds the view for a negative mode. Failures are reported through ActionLauncher.showError,
 * and the dialog is dismissed at the end of every path.
 */
public final class ShopCartTask extends AsyncTask<Object, Void, ShopCartListInfo>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Set on the background thread and the same object onPostExecute receives as result.
     */
    private ShopCartListInfo shopCartInfo;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    /**
     * A mode above 1 builds the launch intent but starts nothing.
     */
    private int mode;

    /**
     * Forwarded as the InnerItem extra only; the inline view is not given it.
     */
    private InnerItem innerItem;

    /**
     * The dialog is shown here, so construct this on the UI thread. mode 0 starts the
     * activity, 1 starts it for result, and a negative value renders inline.
     */
    public ShopCartTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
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
    protected ShopCartListInfo doInBackground(Object... params)
    {
        return loadShopCart();
    }

    @Override
    protected void onPostExecute(ShopCartListInfo result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // A negative mode renders inline instead of navigating.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The cart list travels under ShopCartListInfo, and the action's identifiers
                    // travel as separate extras.
                    intent.putExtra("ShopCartListInfo", shopCartInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory)
                    {
                        // NO_HISTORY applies unless the action keeps history, so the screen is
                        // dropped from the back stack once left.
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
                    WeShopCartView cartView = new WeShopCartView(context);
                    cartView.setLayoutParams(layoutParams);
                    // Inline rendering needs a BaseActivity context plus the container and
                    // layoutParams from the constructor.
                    cartView.setData((BaseActivity) context, shopCartInfo);
                    container.addView(cartView);
                }
            }
            else
            {
                // The server reported failure, so its own message is shown.
                ActionLauncher.showError((Activity) context, result.status.message, result.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        // Dismissed after success, server error or network error alike.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private ShopCartListInfo loadShopCart()
    {
        try
        {
            // Takes no parameter from actionItem; an exception leaves shopCartInfo null, which is
            // reported as a network error.
            shopCartInfo = ApiClient.getShopCartList(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return shopCartInfo;
    }
}
