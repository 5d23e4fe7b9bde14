/*
 * All three values are row positions or counts, not pixels.
 */
package unnamed;

/**
 * Told of each scroll of a PullRefreshListView: the first visible row, the visible rows and all
 * rows.
 */
public interface ListScrollListener {
	void onScroll(int firstVisible, int visibleCount, int totalCount);
}
