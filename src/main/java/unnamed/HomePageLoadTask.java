/*
 * Loads a home page for an action in the background while a loading dialog is shown, then acts on
 * the result on the UI thread. The constructor creates and shows the dialog at once.
 * doInBackground calls the loader with the action's parameter, page 1 and 20 entries, storing the
 * result in a field that onPostExecute reads. A successful result either starts BaseActivity with
 * the result and the action's details as extras, or, for a negative mode, builds a personal center
 * view in the given container. A failed or missing result shows an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
  private Intent intent;
  private int mode;
  private Context context;
  private ActionItem actionItem;
  private HomePageResult result;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private LoadingDialog loadingDialog;

  protected final Object doInBackground(Object[] params)
  {
    return fetchHomePage();
  }

  protected final void onPostExecute(Object result)
  {
    // A null result means the load threw or returned nothing, and the generic load-failed message
    // is shown.
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // Mode 0 starts the activity and mode 1 starts it for a result with request code 60234.
        // Any other non-negative mode builds the intent but starts nothing, and a negative mode
        // embeds the page in the container instead.
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HomePage", this.result);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // When the action is not to be kept in history, the started activity is left out of the
          // back stack.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopPersonalCenterView view = new WeShopPersonalCenterView(this.context);
          view.setLayoutParams(this.layoutParams);
          // On this path the context must be a BaseActivity, and the container and layoutParams
          // must have been passed in.
          view.bind((BaseActivity)this.context, this.actionItem, this.result);
          this.container.addView(view);
        }
      }
      else
      {
        ActionLauncher.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
      ActionLauncher.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    // Reached on every outcome, after the result has been handled.
    this.loadingDialog.dismiss();
    super.onPostExecute(result);
  }

  public HomePageLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.loadingDialog = LoadingDialog.create(context);
    this.loadingDialog.show();
  }
  
  private HomePageResult fetchHomePage() {
  	  try
      {
        // An exception leaves the result field unchanged, which is null unless it was set earlier,
        // and onPostExecute reports that as a load failure.
        this.result = AlertHelper.loadHomePage(this.context, this.actionItem.actionParam, 1, 20);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.loadingDialog.dismiss();
      }	
  return this.result;   
  }


}
