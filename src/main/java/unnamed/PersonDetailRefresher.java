/*
 * Refresh callback that asks the page's activity to show the detail currently stored on the person
 * detail view.
 */
package unnamed;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

public final class PersonDetailRefresher implements RefreshCallback {

	private PersonDetailPageView view;

	public PersonDetailRefresher(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.getActivity(view).showDetail(PersonDetailPageView.getDetail(view));
	}
}
