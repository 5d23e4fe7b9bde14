/*
 * Action callback whose reload forwards to PersonDetailPageView.reload, passing the view together
 * with the view's activity.
 */
package unnamed;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

public final class PersonDetailReloader implements ActionCallback {
	
	private PersonDetailPageView view;
	
	public PersonDetailReloader(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void reload() {
		PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
	}
}
