package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.ActionView;

public final class ActionItemClickListener
  implements DialogInterface.OnClickListener
{
  private ActionView view;
  private LoadResult actions;
  private CharSequence[] labels;

  public ActionItemClickListener(ActionView actionView, LoadResult result, CharSequence[] itemLabels)
  {
    this.view = actionView;
    this.actions = result;
    this.labels = itemLabels;
  }

  /**
   * Indexes below items.size() launch that item. Index items.size() loads the form again unless
   * retry is hidden. The last label finishes the activity.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    if (which < this.actions.actionItems.size())
    {
      ActionLauncher.launch(ActionView.getActivity(this.view), (ActionItem)this.actions.actionItems.get(which), null);
      return;
    }
    if ((which == this.actions.actionItems.size()) && (!this.actions.retryHidden))
    {
      // load the form again
      ActionView.getLoadingDialog(this.view).show();
      // Loading runs on a new thread after the dialog is shown.
      new Thread(ActionView.getLoadTask(this.view)).start();
      return;
    }
    if (which == -1 + this.labels.length)
    {
      ActionView.getActivity(this.view).finish();
      return;
    }
  }
}
