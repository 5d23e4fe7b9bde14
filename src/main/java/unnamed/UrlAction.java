/*
 * A plain holder filled by AlertHelper.handleUrl; value starts as an empty string rather than
 * null.
 */
package unnamed;

/**
 * What AlertHelper.handleUrl made of a link: handledByWebView lets the WebView load it itself,
 * otherwise type and value say what the app did or should do.
 */
public final class UrlAction {
	public boolean handledByWebView;
	public int type;
	public String value = "";
}
