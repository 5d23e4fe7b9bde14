/*
 * Handles a choice from a list dialog built from a load result. Indexes below the action count
 * launch that action. The index just after them starts the page's load task again on a new thread,
 * unless retry is hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.ModulePageView;

public final class ModuleItemClickListener implements
		DialogInterface.OnClickListener {

	private ModulePageView view;
	
	private LoadResult result;
	
	private Context context;
	
	private CharSequence[] items;
	
	public ModuleItemClickListener(ModulePageView view, LoadResult result, Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < result.actionItems.size()) {
			ActionLauncher.launch(context, (ActionItem) result.actionItems.get(which), null);
		} else if (which == result.actionItems.size() && !result.retryHidden) {
			new Thread(ModulePageView.getLoadTask(view)).start();
		}
	}
}
