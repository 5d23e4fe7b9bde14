/*
 * Handles a tap on one logistic entry. It clears the selected flag on every entry in the shared
 * list, marks the tapped entry, and rebinds the list so the selection shows. It then shows the
 * loading dialog and loads that entry's logistic data on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener
  implements View.OnClickListener
{
  public LogisticItemClickListener(WeShopLogisticView pageView, List items, ActionItem item)
  {
	this.pageView = pageView;  
    this.items = items;
    this.item = item;
  }

  public final void onClick(View view)
  {
    // The loop ends only through its inner branch, which runs once i reaches the size, after every
    // entry has been cleared, so only this item stays selected.
    for (int i = 0; ; i++)
    {
      if (i >= this.items.size())
      {
        this.item.selected = true;
        this.pageView.bindItems(this.items, WeShopLogisticView.getListContainer(this.pageView));
        WeShopLogisticView.getLoadingDialog(this.pageView).show();
        new Thread(new LogisticLoadRunnable(this)).start();
        return;
      }
      ((ActionItem)this.items.get(i)).selected = false;
    }
  }

  private List items;
  final WeShopLogisticView pageView;
  final ActionItem item;
  }
