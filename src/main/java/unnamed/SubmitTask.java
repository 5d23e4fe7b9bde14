/*
 * Runs the evaluation submit on a background thread and reports back only by posting runnables to
 * the view's UI handler. Comment actions go through ApiClient.submitComment and end with result
 * 222. Other actions call the order-finish endpoint directly and end with 60235. A failed status
 * posts a message runnable instead, and any thrown exception is shown by ShowExceptionRunnable.
 */
package unnamed;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask implements Runnable {
    final SubmitClickListener listener;
    private String picIds;

    SubmitTask(SubmitClickListener submitClickListener, String picIds) {
        this.listener = submitClickListener;
        this.picIds = picIds;
    }


    @Override
    public final void run() {
        try {
            String message = WeShopEvaluationView.getCommentEdit(this.listener.evaluationView).getText().toString();
            // An empty comment is replaced by the hint string only when pictures are attached;
            // with neither a comment nor pictures, the empty message is sent.
            if ((message.equals("")) && (!this.picIds.equals(""))) {
                message = WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.weshop_comment_hint);
            }
            if (this.listener.actionItem.isComment) {
                SubmitResult submitResult = ApiClient.submitComment(WeShopEvaluationView.getActivity(this.listener.evaluationView), 0L, message, 0L, 0L, 0L, this.picIds,
                        WeShopEvaluationView.getOrderParams(this.listener.evaluationView));
                if (!submitResult.status.success) {
                    WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowResultMessageRunnable(this,submitResult));
                    return;
                }
                WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new FinishActivityRunnable(this));
                return;
            }
            BaseActivity context = WeShopEvaluationView.getActivity(this.listener.evaluationView);
            String param = WeShopEvaluationView.getOrderParams(this.listener.evaluationView);
            // The query joins the order params, the URL-encoded message and picture ids, then the
            // common params. For example, ids "5,9," are sent as PicIds=5%2C9%2C.
            String urlApi = ApiConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderFinish." + ApiConfig.pageExtension + "?" + param + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(this.picIds)
                    + ApiConfig.getCommonParams(context);
            // Only the response's StatusInfo object is read to decide success.
            LoadResult result = new LoadResult(HttpClient.request(context, urlApi, 0, true, false).getObject("StatusInfo"));
            if (!result.success) {
                WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowStatusMessageRunnable(this,result));
                return;
            }
            WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new FinishCompleteRunnable(this));
        } catch (Exception e) {
            WeShopEvaluationView.getUiHandler(this.listener.evaluationView).post(new ShowExceptionRunnable(this,e));
        }
    }
}
