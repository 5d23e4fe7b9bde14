/*
 * Handles the evaluation submit button. It hides the soft keyboard and refuses with a toast while
 * picture uploads are unfinished. Otherwise it joins the uploaded picture ids and hands them to
 * SubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView evaluationView, ActionItem actionItem) {
        this.evaluationView = evaluationView;
        this.actionItem = actionItem;
    }


    @Override
    public final void onClick(View view) {
        WeShopEvaluationView.getInputManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getCommentEdit(this.evaluationView).getWindowToken(), 0);
        if (!WeShopEvaluationView.isUploadFinished(this.evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), R.string.weshop_evaluation_task_incomplete, Toast.LENGTH_SHORT).show();
        } else {
            String picIds = "";

            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.evaluationView).size(); i++) {
                // Only the first PicInfo of each group is used, and every id is followed by a
                // comma. Ids 5 and 9 give "5,9,", and no uploads give an empty string.
                picIds = picIds + ((PicInfo) ((PicGroup) WeShopEvaluationView.getUploadedPics(this.evaluationView).get(i)).pics.get(0)).id + ",";
            }
            new Thread(new SubmitTask(this,picIds)).start();
        }
    }
}
