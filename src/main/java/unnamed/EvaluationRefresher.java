/*
 * Refresh callback for an evaluation view: each refresh reloads the view through its static load
 * helper, using the request the view already holds.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopEvaluationView;

public final class EvaluationRefresher implements RefreshCallback {
    private WeShopEvaluationView evaluationView;

    public EvaluationRefresher(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }


    @Override
    public final void onRefresh() {
        WeShopEvaluationView.load(this.evaluationView, WeShopEvaluationView.getRequest(this.evaluationView));
    }
}
