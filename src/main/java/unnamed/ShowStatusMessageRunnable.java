/*
 * Posted by SubmitTask when the order-finish request returns an unsuccessful StatusInfo. It shows
 * that LoadResult's message on the UI thread through the evaluation view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class ShowStatusMessageRunnable implements Runnable {
    private SubmitTask task;
    private LoadResult result;

    ShowStatusMessageRunnable(SubmitTask task, LoadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.result.message);
    }
}
