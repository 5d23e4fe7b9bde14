/*
 * Fetches logistics information for the parameter carried by an ActionItem. It then either opens
 * BaseActivity with that information or renders a WeShopLogisticView into a container. The
 * constructor shows a LoadingDialog, doInBackground stores the result of ApiClient.getLogistic in
 * logisticInfo, and onPostExecute branches on success and mode before dismissing the dialog. A
 * null result, whether from an exception or returned by the client, is reported as a network
 * error.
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
import cn.ralrotra.client3571048.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask<Object, Void, LogisticInfo>
{
    private Context context;

    private Intent intent;

    private LoadingDialog dialog;

    private ActionItem actionItem;

    /**
     * Set on the background thread and read in onPostExecute, where it is the same object as
     * result.
     */
    private LogisticInfo logisticInfo;

    private LayoutParams layoutParams;

    private LayoutRelative container;

    /**
     * 0 or 1 navigate and a negative value renders inline; a value above 1 builds the intent
     * without starting it.
     */
    private int mode;

    private InnerItem innerItem;
    /**
     * Must run on the UI thread because the dialog is shown immediately. mode 0 starts the
     * activity, 1 starts it for result, and a negative value renders inline.
     */
    public LogisticTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, LayoutParams layoutParams)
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
    protected LogisticInfo doInBackground(Object... params)
    {
        return loadLogistic();
    }

    @Override
    protected void onPostExecute(LogisticInfo result)
    {
        if (result != null)
        {
            if (result.status.success)
            {
                // Any negative mode renders inline instead of navigating.
                if (mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The extras carry the whole ActionItem and also its separate fields, so the
                    // receiver can read either form.
                    intent.putExtra("LogisticInfo", logisticInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Unless the action asks to keep history, NO_HISTORY drops the screen from the
                    // back stack when it is left.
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
                    // Inline rendering uses the container and layoutParams from the constructor
                    // and needs a BaseActivity context.
                    WeShopLogisticView view = new WeShopLogisticView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity) context, logisticInfo);
                    container.addView(view);
                }
            }
            else
            {
                // The server reported failure. This cast requires a BaseActivity context, while
                // the network-error branch needs only an Activity.
                ActionLauncher.showError((BaseActivity) context, result.status.message, result.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        // The dialog is dismissed on every path, after success, server error or network error.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    private LogisticInfo loadLogistic()
    {
        try
        {
            // An exception leaves logisticInfo null, and onPostExecute then takes the
            // network-error branch.
            logisticInfo = ApiClient.getLogistic(context, actionItem.actionParam);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return logisticInfo;
    }
}
