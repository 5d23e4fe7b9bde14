/*
 * Posted by AddPicClickListener when there are no cover entries. On the UI thread it shows the
 * weshop_no_pic_selected string through the evaluation view's message helper.
 */
package unnamed;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class ShowPicHintRunnable implements Runnable {
	private AddPicClickListener parent;

	ShowPicHintRunnable(AddPicClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
        WeShopEvaluationView.showMessage(this.parent.evaluationView, WeShopEvaluationView.getActivity(this.parent.evaluationView), WeShopEvaluationView.getActivity(this.parent.evaluationView).getString(R.string.weshop_no_pic_selected));
	}
}
