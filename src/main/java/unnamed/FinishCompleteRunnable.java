/*
 * Posted to the UI thread after the order-finish request succeeds. It shows the same success toast
 * as FinishActivityRunnable, but it ends the activity with result code 60235 instead of 222.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class FinishCompleteRunnable implements Runnable {
    private SubmitTask task;

    FinishCompleteRunnable(SubmitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.task_job_successfully, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();

    }
}
