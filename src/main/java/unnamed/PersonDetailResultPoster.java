/*
 * Posted by PersonDetailLoadTask when a load returns an unsuccessful result; when run, it has the
 * view show that result's action choices.
 */
package unnamed;

import cn.ralrotra.client3571048.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
	
	private PersonDetailLoadTask owner;
	
	private LoadResult result;
	
	PersonDetailResultPoster(PersonDetailLoadTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		owner.view.showActions(PersonDetailPageView.getActivity(owner.view), result);
	}
}
