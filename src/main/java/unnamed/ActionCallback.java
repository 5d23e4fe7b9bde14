/*
 * A page hands this callback to retry dialogs so that they can load it again.
 */
package unnamed;

/**
 * Reload callback of a page: loads the page's data again.
 */
public interface ActionCallback {
	void reload();
}
