/*
 * Posted to the UI thread when SubmitTask throws. It shows the exception's message through the
 * evaluation view's showMessage helper, because the submit thread must not touch views directly.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
    private SubmitTask task;
    private Exception error;

    ShowExceptionRunnable(SubmitTask task, Exception exception) {
        this.task = task;
        this.error = exception;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showMessage(this.task.listener.evaluationView, WeShopEvaluationView.getActivity(this.task.listener.evaluationView), this.error.getMessage());
    }
}
