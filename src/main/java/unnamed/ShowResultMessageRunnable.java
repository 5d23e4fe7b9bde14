/*
 * Posted by SubmitTask when the comment submit returns an unsuccessful status. It shows the
 * server's status message on the UI thread through the evaluation view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class ShowResultMessageRunnable implements Runnable {
    private SubmitTask task;
    private SubmitResult result;

    ShowResultMessageRunnable(SubmitTask task, SubmitResult result) {
        this.task = task;
        this.result = result;
    }


    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.result.status.message);
    }
}
