/*
 * Runnable that calls MListView.loadData for the given list view whenever it runs.
 */
package unnamed;

import cn.ralrotra.client3571048.view.MListView;

public final class MListReloadTask implements Runnable {
	
	private MListView listView;

    public MListReloadTask(MListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
    	MListView.loadData(this.listView);
    }
}
