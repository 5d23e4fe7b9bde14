/*
 * Posted to the UI thread after a comment submit succeeds: it shows a success toast, then sets
 * result code 222 on the view's activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class FinishActivityRunnable implements Runnable {
    private SubmitTask task;

    FinishActivityRunnable(SubmitTask task) {
        this.task = task;
    }


    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.evaluationView), R.string.task_job_successfully, Toast.LENGTH_SHORT).show();
        // The result is set before finish() so that the screen which started this one receives
        // 222.
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).setResult(222);
        WeShopEvaluationView.getActivity(this.task.listener.evaluationView).finish();
    }
}
