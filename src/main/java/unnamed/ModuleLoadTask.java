/*
 * Loads a module page in the background and displays it. The constructor opens a loading dialog,
 * and doInBackground fetches the page through AlertHelper.loadModulePage. onPostExecute then
 * starts BaseActivity with the page and item data, embeds a ModulePageView in the given container,
 * or shows an error, and finally dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModuleLoadTask extends AsyncTask
{
  private Intent intent;
  private Context context;
  private InnerItem innerItem;
  /**
   * Appended to the item's actionParam when the page is requested.
   */
  private String suffix = "";
  private ActionItem actionItem;
  private ModulePage modulePage;
  /**
   * 0 starts the activity, 1 starts it for a result with request code 60234, and any negative
   * value embeds the page; other positive values build the intent but start nothing.
   */
  private int mode;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private LoadingDialog progressDialog;

  protected final Object doInBackground(Object[] params)
  {
    return fetchModule();
  }

  protected final void onPostExecute(Object result)
  {
    if (this.modulePage != null)
    {
      if (this.modulePage.result.success)
      {
        // a negative mode shows the page inside the container instead of a new activity
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ModulePage", this.modulePage);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory, the new activity gets FLAG_ACTIVITY_NO_HISTORY and is not kept on
          // the back stack once the user leaves it.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // Embedding uses the container and layout params given to the constructor, and it casts
          // the context to BaseActivity.
          ModulePageView pageView = new ModulePageView(this.context);
          pageView.setLayoutParams(this.layoutParams);
          pageView.bindPage((BaseActivity)this.context, this.actionItem, this.modulePage);
          this.container.addView(pageView);
        }
      }
      else
      {
        ActionLauncher.showError((Activity)this.context, this.modulePage.result.message, this.modulePage.result);
      }
    }
    else
    {
      // A null page, whether from an exception in fetchModule or a null return, shows the generic
      // load_failed message.
      ActionLauncher.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    this.progressDialog.dismiss();
    super.onPostExecute(result);
  }

  public ModuleLoadTask(Context context, ActionItem item, String suffix, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = item;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.suffix = suffix;
    // Because the dialog is shown here, the task has to be constructed on the UI thread.
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private ModulePage fetchModule()
  {
    try
    {
      this.modulePage = AlertHelper.loadModulePage(this.context, this.actionItem.moduleId, this.actionItem.actionParam + this.suffix);
      return this.modulePage;
    }
    catch (Exception e)
    {
      // The stack trace is printed and the page stays null, which onPostExecute reports as a load
      // failure.
      e.printStackTrace();
    }
    return this.modulePage;
  }
}
