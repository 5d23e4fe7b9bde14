/*
 * Fetches the cart summary in the background and applies its count on the UI thread.
 * doInBackground requests WsShopCartListSimple with the common parameters and parses the reply
 * into a SimpleCartInfo. onPostExecute stores the count in MyApplication.cartCount, then either
 * updates the badge TextView or refreshes the adapter. Server and network errors are reported
 * through ActionLauncher, which needs context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3571048.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask<Object, Void, SimpleCartInfo>
{
    /**
     * Written on the background thread and read in onPostExecute; it stays null when the request
     * or the parsing throws.
     */
    private SimpleCartInfo cartInfo;

    private Context context;

    private TextView countView;

    private CartAdapter adapter;

    /**
     * When true, a positive count is still written to the badge, but the badge is kept hidden.
     */
    private boolean hideBadge = false;

    public CartCountTask(Context context, TextView view, CartAdapter adapter, boolean hideBadge)
    {
        this.context = context;
        countView = view;
        this.adapter = adapter;
        this.hideBadge = hideBadge;
    }

    @Override
    protected SimpleCartInfo doInBackground(Object... params)
    {
        return loadCartCount();
    }

    @Override
    protected void onPostExecute(SimpleCartInfo result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                MyApplication.cartCount = cartInfo.count;
                // The badge is changed only when no adapter was given; with an adapter, the list
                // refresh below is the only UI change.
                if ((countView != null) && (adapter == null))
                {
                    // Example: a count of 3 shows "3" unless hideBadge is set, while a count of 0
                    // or below hides the badge.
                    if (cartInfo.count > 0)
                    {
                        if (hideBadge)
                        {
                            countView.setVisibility(View.GONE);
                        }
                        else
                        {
                            countView.setVisibility(View.VISIBLE);
                        }
                        countView.setText(cartInfo.count + "");
                    }
                    else
                    {
                        countView.setVisibility(View.GONE);
                    }
                }
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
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
        super.onPostExecute(result);
    }

    private SimpleCartInfo loadCartCount()
    {
        try
        {
            Context ctx = context;
            String remoteUrl = ApiConfig.getBaseUrl(ctx, "") + "/weshop/order/WsShopCartListSimple." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(ctx);
            cartInfo = new SimpleCartInfo(HttpClient.request(ctx, remoteUrl, 0, true, false));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns null after any exception, and onPostExecute reports that as a network error.
        return cartInfo;
    }
}
