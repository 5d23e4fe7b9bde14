/*
 * Parses a "key=value&..." actionParam into an order id and a recipient id, then opens
 * WeShopPayActivity for a result. The launch passes both ids and the action's pay type list. The
 * loading dialog appears at construction and is dismissed in onPostExecute. doInBackground only
 * parses and launches, and its result is always null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.WeShopPayActivity;

public final class PayTask extends AsyncTask<Object, Void, Void>
{
    private Context context;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Builds and shows the dialog at once, so the task must be constructed on the UI thread;
     * context must be a BaseActivity for the launch.
     */
    public PayTask(Context context, ActionItem actionItem)
    {
        this.context = context;
        this.actionItem = actionItem;
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    @Override
    protected Void doInBackground(Object... params)
    {
        // Both ids stay 0 when the parameter has no matching key.
        long orderId = 0;
        long toUID = 0;

        // take the TID and toUID values from the "key=value&..." parameter
        String[] orderInfoList = actionItem.actionParam.split("&");
        for (int i = 0; i < orderInfoList.length; i++)
        {
            // indexOf matches the name anywhere in a segment; each segment sets at most one of
            // the two, so "TID=5&toUID=9" gives orderId 5 and toUID 9.
            if (orderInfoList[i].indexOf("TID") >= 0)
            {
                // Takes the text after the first "="; a segment with no "=" or a value that is not
                // a number throws here.
                orderId = Long.parseLong(orderInfoList[i].split("=")[1]);
                continue;
            }
            if (orderInfoList[i].indexOf("toUID") >= 0)
            {
                toUID = Long.parseLong(orderInfoList[i].split("=")[1]);
                continue;
            }
        }

        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", orderId);
        intent.putExtra("toUID", toUID);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        // The pay screen gets its result code as an extra, separate from the request code used to
        // start it.
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) context).startActivityForResult(intent, 60234);

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        dialog.dismiss();
        super.onPostExecute(result);
    }
}
