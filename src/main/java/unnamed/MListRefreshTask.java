/*
 * Runnable that starts its list view's data load through MListView.loadData each time it runs.
 */
package unnamed;

import cn.ralrotra.client3571048.view.MListView;

public final class MListRefreshTask implements Runnable {
	private MListView listView;

    public MListRefreshTask(MListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
    	MListView.loadData(listView);
    }
}
