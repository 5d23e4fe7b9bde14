/*
 * Loads a person's detail page in the background. It fetches the detail using the person's source
 * id, action id and action parameter, and stores it on the view. It then either shows the content
 * or posts the result's action choices. If the load throws, it posts an error dialog to the main
 * handler.
 */
package unnamed;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
	
	final PersonDetailPageView view;
	
	public PersonDetailLoadTask(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The loading flag makes a second run return at once while one is in progress. It is reset
		// on success and when an exception is caught.
		if (!PersonDetailPageView.isLoading(view)) {
			PersonDetailPageView.setLoading(this.view, true);
		
			AlertHelper.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setDetail(this.view, AlertHelper.loadPersonDetail(PersonDetailPageView.getActivity(view), PersonDetailPageView.getPerson(view).sourceId, PersonDetailPageView.getPerson(view).actionId, "", PersonDetailPageView.getPerson(view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getPerson(view), true));
				AlertHelper.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetail(view).loadResult.success) {
					LoadResult result = PersonDetailPageView.getDetail(view).loadResult;
					PersonDetailPageView.getMainHandler(view).post(new PersonDetailResultPoster(this, result));
				} else {
					PersonDetailPageView.showContent(this.view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetail(view).page.content);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				// The error dialog is posted only after the flag is cleared and the progress
				// dialog dismissed, so a retry from the dialog can start a fresh load.
				PersonDetailPageView.getMainHandler(view).post(new PersonDetailErrorDialog(this, e));
			}
		}
	}
}
