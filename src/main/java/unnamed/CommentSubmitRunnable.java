/*
 * Runs on the worker thread that CommentSendClickListener starts. It reads the reply prefix, reply
 * ids, item id and shop id through WeShopDetailPageView's static accessors, calls
 * ApiClient.submitComment, and posts the outcome to the page's UI handler.
 */
package unnamed;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

/**
 * Sends the detail page's comment, as a reply while the text still starts with the reply's
 * "@name:", and shows the stored comment first (CommentSubmitSuccessRunnable) or the failure's message
 * (CommentSubmitFailRunnable).
 */
final class CommentSubmitRunnable implements Runnable {
	final CommentSendClickListener parent;
	private String content;

	CommentSubmitRunnable(CommentSendClickListener parent, String content) {
		this.parent = parent;
		this.content = content;
	}

	@Override
	public final void run() {
		WeShopDetailPageView view = this.parent.view;
		// A reply needs a non-empty prefix and text that still starts with it. With the prefix
		// "@ann:", the text "@ann: hi" goes out as a reply, while "hi" goes out with reply user
		// and comment ids 0.
		boolean reply = !WeShopDetailPageView.getReplyPrefix(view).equals("") && this.content.startsWith(WeShopDetailPageView.getReplyPrefix(view));
		try {
			SubmitResult result = ApiClient.submitComment(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).product.itemId, this.content,
					reply ? WeShopDetailPageView.getReplyUserId(view) : 0, reply ? WeShopDetailPageView.getReplyCommentId(view) : 0,
					WeShopDetailPageView.getDetail(view).shop.shopId, "", "");
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(view).post(new CommentSubmitSuccessRunnable(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(view).post(new CommentSubmitFailRunnable(this, result));
			}
		} catch (Exception e) {
			// Exceptions are only logged and nothing is posted, so the input keeps its text and no
			// message appears.
			AlertHelper.logDebug("CommentSubmitRunnable", e.toString());
		}
	}
}
