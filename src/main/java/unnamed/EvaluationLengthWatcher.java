/*
 * Keeps the evaluation page's remaining-character counter current: after every text change it
 * recomputes the count and writes it into the count hint string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

public final class EvaluationLengthWatcher implements TextWatcher {
    private WeShopEvaluationView evaluationView;

    public EvaluationLengthWatcher(WeShopEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Counts down from 140 and goes negative past the limit; 150 characters shows -10.
        int remained = 140 - s.length();
        // Replaces every # in the hint text with the remaining count.
        WeShopEvaluationView.getCountView(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.weshop_comment_count_hint).replace("#", String.valueOf(remained)));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
