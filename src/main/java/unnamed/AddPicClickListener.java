/*
 * Handles a tap on the add-picture control of an evaluation view. With at least one cover entry it
 * opens a BaseActivity screen carrying the selected pictures; with none it posts a hint message to
 * the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

import java.io.Serializable;

public final class AddPicClickListener implements View.OnClickListener {
	final WeShopEvaluationView evaluationView;

	public AddPicClickListener(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
	}


	@Override
	public final void onClick(View view) {
        if (WeShopEvaluationView.getCoverInfos(this.evaluationView).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.type = 200007;
            // Only the first cover entry is passed on.
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.evaluationView).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
            // The answer comes back under request code 60234, which PicPickResultHandler acts on
            // only together with result code 50000.
            WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
        } else {
            WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ShowPicHintRunnable(this));
        }
	}
}
