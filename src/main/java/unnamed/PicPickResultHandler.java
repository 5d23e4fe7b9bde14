/*
 * Receives the result that comes back under AddPicClickListener's request code for an evaluation
 * view. On request 60234 with result 50000, it replaces the selected pictures when the intent
 * carries a list. With more than one picture it shows a grid backed by a fresh
 * EvaluationPicAdapter, moves the input layout below the picture container and starts a
 * PicUploadTask for each checked picture whose progress is not 100. With one picture or none, it
 * shows the add-picture control again.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicPickResultHandler implements ActivityResultListener {
	private WeShopEvaluationView evaluationView;

	public PicPickResultHandler(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 60234) && (resultCode == 50000)) {
			// A missing extra keeps the previously selected list, so the size check below uses
			// that list.
			ArrayList list = data.getParcelableArrayListExtra("SelectedPics");
			if (list != null)
				WeShopEvaluationView.setSelectedPics(this.evaluationView, list);
			if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
				WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new EvaluationPicAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(this.evaluationView));

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getInputLayout(this.evaluationView).getLayoutParams();
				// Anchoring the input layout below the picture container keeps it from overlapping
				// the grid that has just become visible.
				params.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_container);
                WeShopEvaluationView.getInputLayout(this.evaluationView).setLayoutParams(params);
                // Start an upload for every picture not yet fully uploaded.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount() - 1; i++) {
                    if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getPic(i).progress != 100) {
						PicUploadTask task = new PicUploadTask(this.evaluationView ,i);
						// Uploads share AsyncTask's thread pool, so they run in parallel from API 11.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						else
							task.execute(new Void[0]);
					}

				}

			} else {
				WeShopEvaluationView.getAddPicView(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
			}
		}
	}

}
