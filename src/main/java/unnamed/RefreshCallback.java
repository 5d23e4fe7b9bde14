/*
 * Callback a page calls to redraw its data.
 */
package unnamed;

/**
 * Refresh callback of a page: shows the page's current data again.
 */
public interface RefreshCallback {
	void onRefresh();
}
